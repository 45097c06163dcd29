/*
 * Checks that BaseListDelegationAdapter hands each row to the delegate whose isForItem claims its
 * item. TextDelegate claims items of one class and writes "prefix:item" into a TextView.
 * MixedAdapter registers one delegate for strings and one for integers. The tests compare view
 * types, create and bind rows as a RecyclerView would, check the error for an item no delegate
 * claims, and check the item and position that reach the click listener.
 */
package com.sj4399.android.sword.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseListDelegationAdapterTest {

    /**
     * Draws the rows of one item class as "prefix:item".
     */
    static class TextDelegate<I> extends ListAdapterDelegate<I, Object, RecyclerView.ViewHolder> {
        /**
         * Checked with isInstance, so subclasses of the type are claimed too.
         */
        private final Class<I> type;
        private final String prefix;

        TextDelegate(Class<I> type, String prefix) {
            this.type = type;
            this.prefix = prefix;
        }

        @Override
        protected boolean isForItem(@NonNull Object item, List<Object> items, int position) {
            return type.isInstance(item);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        protected void onBindItem(@NonNull I item, @NonNull RecyclerView.ViewHolder holder) {
            ((TextView) holder.itemView).setText(prefix + ":" + item);
        }
    }

    static class MixedAdapter extends BaseListDelegationAdapter<Object> {
        MixedAdapter(Context context, List<Object> items) {
            super(context, items);
            // The two types are disjoint, so each item is claimed by exactly one of these
            // delegates.
            delegatesManager.addDelegate(new TextDelegate<>(String.class, "text"));
            delegatesManager.addDelegate(new TextDelegate<>(Integer.class, "number"));
        }
    }

    @Test
    public void eachRowIsCreatedAndBoundByTheDelegateThatClaimsItsItem() {
        Context context = RuntimeEnvironment.getApplication();
        MixedAdapter adapter = new MixedAdapter(context, Arrays.<Object>asList("a", 7, "b"));
        ViewGroup parent = new FrameLayout(context);

        // Rows 0 and 2 are both strings, so they share the string delegate's view type. Row 1 is
        // an Integer and gets another type.
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(2));
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(1));

        String[] expected = {"text:a", "number:7", "text:b"};
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Each row gets a fresh holder of its own view type and is then bound at its position.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            assertEquals(expected[position], ((TextView) holder.itemView).getText().toString());
        }
    }

    @Test(expected = IllegalStateException.class)
    public void aRowNoDelegateClaimsIsAnError() {
        // 1.5d is a Double, which neither delegate claims, so asking for its view type throws
        // IllegalStateException.
        MixedAdapter adapter = new MixedAdapter(RuntimeEnvironment.getApplication(), Arrays.<Object>asList(1.5d));
        adapter.getItemViewType(0);
    }

    @Test
    public void clickOnABoundRowReportsItsItemAndPosition() {
        Context context = RuntimeEnvironment.getApplication();
        MixedAdapter adapter = new MixedAdapter(context, Arrays.<Object>asList("a", 7));
        final Object[] clicked = new Object[2];
        adapter.setOnItemClickListener(new com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(android.view.View view, Object item, int position) {
                clicked[0] = item;
                clicked[1] = position;
            }
        });
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(context), adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        // After binding, a click on the row view reaches the listener with the row's item and
        // position.
        holder.itemView.performClick();

        // assertSame holds because 7 autoboxes to the same cached Integer instance on both sides.
        assertSame(7, clicked[0]);
        assertEquals(1, clicked[1]);
    }
}
