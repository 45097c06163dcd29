// Stand-in for PhotoDraweeView's OnViewTapListener (me.relex.photodraweeview): told of a single
// tap on the view, with its position.
package me.relex.photodraweeview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
