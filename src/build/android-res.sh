#!/bin/bash
# Called by exec-maven-plugin in generate-sources. Args: basedir, build dir, app package.
set -euo pipefail
BASE=$1; OUT=$2; PKG=$3
AARS=$OUT/aars
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT2=${AAPT2:-aapt2}
mkdir -p "$OUT/classes" "$OUT/generated-sources/r" "$OUT/test-classes/com/android/tools"

# 0. explode each AAR copied by maven-dependency-plugin into target/aars/<group.artifact-version>/
rm -rf "$AARS"; mkdir -p "$AARS"
for f in "$OUT"/aar-files/*.aar; do
  [ -f "$f" ] || continue
  n=$(basename "$f" .aar); mkdir -p "$AARS/$n"; unzip -qo "$f" -d "$AARS/$n"
done

# 1. every AAR's classes.jar (and libs/*.jar) onto the class path: unpack into target/classes
res_dirs=(); pkgs=()
if [ -d "$AARS" ]; then
  for d in "$AARS"/*/; do
    d=${d%/}
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      rc=0; unzip -qqo "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' -d "$OUT/classes" 2>/dev/null || rc=$?
      [ $rc -eq 0 ] || [ $rc -eq 11 ] || { echo "unzip $j failed: $rc" >&2; exit 1; }   # 11: an exclude matched nothing
    done
    # SKIP_RES: a name prefix (e.g. com.android.support.) whose AARs give classes only, no res/ and no R
    if [ -n "${SKIP_RES:-}" ] && [[ "$(basename "$d")" == "$SKIP_RES"* ]]; then continue; fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_dirs+=("$d/res"); fi
    if [ -f "$d/AndroidManifest.xml" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && [ "$p" != "$PKG" ] && pkgs+=("$p")
    fi
  done
fi

# 2. aapt2 (Debian's package aapt): compile each res/ folder, link them all together, libraries as
#    overlays first and the app's own res last (it wins); R.java for the app and, with the same ids,
#    for every library package (--extra-packages)
# the app's other R packages (EXTRA_R_PACKAGES, colon-separated) get the same ids too
pkgs+=(${EXTRA_R_PACKAGES//:/ })
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
FLAT=$OUT/aapt2-flat; rm -rf "$FLAT" "$OUT/generated-sources/r"; mkdir -p "$FLAT" "$OUT/generated-sources/r"
link_args=(); i=0
for r in "${res_dirs[@]}"; do
  i=$((i+1)); "$AAPT2" compile --dir "$r" -o "$FLAT/lib$i.zip"; link_args+=(-R "$FLAT/lib$i.zip")
done
if [ -d "$BASE/src/main/res" ]; then "$AAPT2" compile --dir "$BASE/src/main/res" -o "$FLAT/app.zip"; link_args+=(-R "$FLAT/app.zip"); fi
"$AAPT2" link -o "$OUT/resources.ap_" -I "$FRAMEWORK" --manifest "$BASE/src/main/AndroidManifest.xml" \
  --java "$OUT/generated-sources/r" --custom-package "$PKG" ${extra:+--extra-packages "$extra"} \
  --auto-add-overlay --no-version-vectors "${link_args[@]}"

# 3. tell Robolectric where the manifest and the resource apk are
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
PROPS
