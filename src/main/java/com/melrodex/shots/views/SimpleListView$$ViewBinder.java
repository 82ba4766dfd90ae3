/*
 * Connects a SimpleListView to its inflated list layout. bind runs the parent binder, then looks
 * up each required view, casts it into the matching field and reads the shots_blue color. unbind
 * runs the parent's unbind and then clears the view fields. No click listeners are attached here.
 */
package com.melrodex.shots.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrodex.shots.ui.components.CircleRefreshLayout;
import com.shots.android.R;

public class SimpleListView$$ViewBinder<T extends SimpleListView> extends BaseView$$ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T simplelistview, Object source)
    {
        super.bind(finder, simplelistview, source);
        // Every lookup is required, so a layout lacking any of these ids makes bind throw before
        // the later fields are set.
        View view = (View)finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
        simplelistview.recyclerView = (RecyclerView)finder.castView(view, R.id.list, "field 'recyclerView'");
        view = (View)finder.findRequiredView(source, R.id.list_background_image, "field 'listBackgroundImage'");
        simplelistview.listBackgroundImage = (ImageView)finder.castView(view, R.id.list_background_image, "field 'listBackgroundImage'");
        view = (View)finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        simplelistview.refreshLayout = (CircleRefreshLayout)finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = (View)finder.findRequiredView(source, R.id.empty_container, "field 'emptyContainer'");
        // emptyContainer and emptyArrow are declared as plain View, so the found view is stored
        // without a cast.
        simplelistview.emptyContainer = view;
        view = (View)finder.findRequiredView(source, R.id.empty_message, "field 'emptyMessage'");
        simplelistview.emptyMessage = (TextView)finder.castView(view, R.id.empty_message, "field 'emptyMessage'");
        view = (View)finder.findRequiredView(source, R.id.empty_button, "field 'emptyButton'");
        simplelistview.emptyButton = (Button)finder.castView(view, R.id.empty_button, "field 'emptyButton'");
        view = (View)finder.findRequiredView(source, R.id.empty_arrow, "field 'emptyArrow'");
        simplelistview.emptyArrow = view;
        // The color is read once, as an int, from the context's Resources; being a primitive, it
        // is not reset by unbind.
        simplelistview.shotsBlue = finder.getContext(source).getResources().getColor(R.color.shots_blue);
    }

    @Override
    public void unbind(T simplelistview)
    {
        super.unbind(simplelistview);
        simplelistview.recyclerView = null;
        simplelistview.listBackgroundImage = null;
        simplelistview.refreshLayout = null;
        simplelistview.emptyContainer = null;
        simplelistview.emptyMessage = null;
        simplelistview.emptyButton = null;
        simplelistview.emptyArrow = null;
    }
}
