/*
 * Checks generated view bindings under SDK 35 with the app's theme. Each listed binding class is
 * inflated through its static inflate(LayoutInflater) method, found by reflection, and each must
 * yield a root view. A second test checks the hub cards header binding's data variable and view
 * fields.
 */
package com.belravel.nba.mobileapp.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;

import androidx.viewbinding.ViewBinding;

import com.belravel.nba.mobile.hub.data.Member;
import com.belravel.nba.mobileapp.BR;
import com.lucidappeal.appmold.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class BindingsInflateTest {
    /**
     * The inflater wraps the application in AppTheme, so layouts that read theme attributes can
     * resolve them.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Adding a binding class to this array is enough to cover its layout. A class without a
        // one-argument inflate(LayoutInflater) fails with NoSuchMethodException.
        Class<?>[] bindings = {ActivityMessageCenterNewBinding.class, ActivityWingstopBinding.class,
                BroadcastOptionItemViewBinding.class, CalendarDayBinding.class, FragmentBottomSheetBinding.class,
                FragmentNbahomeBinding.class, HomeMediaViewMoreButtonViewBinding.class, ItemMessageNewBinding.class,
                MessageCenterTitlebarBinding.class, MixedMediaListActivityBinding.class,
                OnboardingTextLayoutBinding.class, ScheduleCalendarDetailItemViewBinding.class,
                ScheduleCalendarDetailViewBinding.class, StatusNotificationDialogActivityBinding.class,
                StmHubCardsHeaderBinding.class, StmHubCardsRepBinding.class, StmMemberCarouselBinding.class,
                TabletPlayerActivityBinding.class, TabletPlayerActivityMobileMediaItemBinding.class,
                TeamActivityBinding.class, VideoAutoPlayerActivityImaPrerollBinding.class};
        for (Class<?> binding : bindings) {
            // Passing null as the target works because inflate is static. The binding's simple
            // name labels the failure if the root is null.
            ViewBinding inflated = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(binding.getSimpleName(), inflated.getRoot());
        }
    }

    @Test
    public void hubCardsHeaderTakesItsMemberByBindingId() {
        StmHubCardsHeaderBinding header = StmHubCardsHeaderBinding.inflate(inflater);
        Member member = new Member();
        // setVariable with the generated BR.member id must store the very instance that the typed
        // getMember returns.
        header.setVariable(BR.member, member);
        assertSame(member, header.getMember());
        // The header layout's root view is itself the container field, so both name one object.
        assertSame(header.getRoot(), header.stmHubCardsHeaderContainer);
        assertNotNull(header.textView4);
    }
}
