#!/bin/bash
# Called by exec-maven-plugin in generate-sources. Args: basedir, output folder.
# Copies src/main/java and stubs/ into one source folder for kotlinc and javac, less the files that
# src/build/excluded.txt names (paths under src/main/java, one a line; # starts a comment).
set -euo pipefail
BASE=$1; OUT=$2
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$BASE/src/main/java/." "$OUT/"
[ -d "$BASE/stubs" ] && cp -r "$BASE/stubs/." "$OUT/"
sed 's/#.*//' "$BASE/src/build/excluded.txt" | while read -r f; do
  [ -n "$f" ] && rm -f "$OUT/$f"
done
find "$OUT" -type f ! -name '*.java' ! -name '*.kt' -delete
