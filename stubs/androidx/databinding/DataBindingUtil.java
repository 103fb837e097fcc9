// Stand-in for androidx.databinding.DataBindingUtil and the generated DataBinderMapperImpl (data binding runtime,
// not served): the default component and the layout-to-binding lookup for the app's data-binding layout.
package androidx.databinding;

import android.view.View;

import com.belravel.nba.mobileapp.R;
import com.belravel.nba.mobileapp.databinding.StmHubCardsHeaderBindingImpl;

public class DataBindingUtil {
    private static DataBindingComponent sDefaultComponent = null;

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        if (layoutId == R.layout.stm_hub_cards_header) {
            return (T) new StmHubCardsHeaderBindingImpl(bindingComponent, root);
        }
        return null;
    }
}
