/*
 * Implements the hub cards header binding. It maps the layout's views into an array of slots,
 * hands them to the superclass, and keeps a dirty-flag word that the rebind cycle sets and clears.
 * The Member and Group setters only store their values, and executeBindings clears the flags
 * without writing to any view.
 */
package com.belravel.nba.mobileapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobileapp.R;

public class StmHubCardsHeaderBindingImpl extends StmHubCardsHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView, 1);
        sViewsWithIds.put(R.id.textView4, 2);
        sViewsWithIds.put(R.id.imageView3, 3);
    }

    public StmHubCardsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills an Object array whose indexes match the slot
        // numbers above; the array is then passed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StmHubCardsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable field is tracked, which is also why
        // onFieldChange below always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[1]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[2]
            );
        // Clears the root container's tag so that setRootTag can attach this binding to the root,
        // where the library later finds it from the view.
        this.stmHubCardsHeaderContainer.setTag(null);
        setRootTag(root);
        // Marks bindings as pending and schedules the first rebind, so hasPendingBindings is true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit, 0x4, is set. Any non-zero value makes hasPendingBindings
                // return true, and the lock keeps this write ordered with the read and the reset
                // that the rebind performs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids leave variableSet false, so the caller can tell that this layout does not
        // use that variable; a value of the wrong class throws ClassCastException in the casts
        // below.
        boolean variableSet = true;
        // 8 is the member variable id, 3 is the group variable id
        if (8 == variableId) {
            setMember((com.belravel.nba.mobile.hub.data.Member) variable);
        }
        else if (3 == variableId) {
            setGroup((com.belravel.nba.mobile.hub.data.Group) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value only; no flag is set and no rebind is requested.
     */
    public void setMember(@Nullable com.belravel.nba.mobile.hub.data.Member Member) {
        this.mMember = Member;
    }

    public void setGroup(@Nullable com.belravel.nba.mobile.hub.data.Group Group) {
        this.mGroup = Group;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x4 before
     * any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
