/*
 * Checks the GridLayout widget, which takes its cells from an Android adapter. numColumns or
 * columnWidth fix the columns, and horizontal and vertical spaces sit between cells. setIsSquare
 * makes cells as tall as they are wide, and changes to the adapter's data rebuild the children.
 * cells builds TextViews 30 px high, and layout measures with an exact width and an unspecified
 * height, so the grid chooses its own height.
 */
package com.sj4399.android.sword.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GridLayoutTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private ArrayAdapter<String> cells(List<String> items) {
        return new ArrayAdapter<String>(context, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses convertView when one is given, so the adapter works whether or not the
                // grid passes old views back.
                TextView view = convertView == null ? new TextView(getContext()) : (TextView) convertView;
                view.setText(getItem(position));
                view.setHeight(30);
                return view;
            }
        };
    }

    /**
     * The height is UNSPECIFIED, so the measured height is the grid's own total of rows and
     * spaces, which is checked below.
     */
    private void layout(GridLayout grid, int width) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
    }

    @Test
    public void cellsFillRowsOfTheGivenColumnsWithTheSpacesBetween() {
        GridLayout grid = new GridLayout(context);
        grid.setAdapter(cells(Arrays.asList("a", "b", "c", "d", "e")));
        grid.setNumColumns(2);
        grid.setHorizontalSpace(10);
        grid.setVerticalSpace(5);
        // Two columns in 210 px with one 10 px space leave (210 - 10) / 2 = 100 px per cell, so
        // the second column starts at 100 + 10 = 110.
        layout(grid, 210);

        // Five items in two columns make three rows, and the last row holds only "e".
        assertEquals(5, grid.getChildCount());
        View third = grid.getChildAt(2);
        View fourth = grid.getChildAt(3);
        assertEquals(100, third.getWidth());
        assertEquals(0, third.getLeft());
        assertEquals(110, fourth.getLeft());
        assertEquals(third.getBottom() + 5, grid.getChildAt(4).getTop());
        // The height is three rows plus the two 5 px spaces between them, with no space after the
        // last row.
        assertEquals(3 * third.getHeight() + 2 * 5, grid.getMeasuredHeight());
    }

    @Test
    public void aColumnWidthAloneGivesAsManyColumnsAsFitAndSquareCells() {
        GridLayout grid = new GridLayout(context);
        grid.setAdapter(cells(Arrays.asList("a", "b", "c", "d")));
        // No column count is set, so 300 / 90 = 3 columns fit; cell 2 starts at 180, cell 3 wraps
        // to the next row, and square cells make that row start at 90.
        grid.setColumnWidth(90);
        grid.setIsSquare(true);
        layout(grid, 300);

        assertEquals(180, grid.getChildAt(2).getLeft());
        assertEquals(90, grid.getChildAt(0).getHeight());
        assertEquals(0, grid.getChildAt(3).getLeft());
        assertEquals(90, grid.getChildAt(3).getTop());
    }

    @Test
    public void clicksReportTheCellPositionAndTheGridFollowsItsData() {
        GridLayout grid = new GridLayout(context);
        List<String> items = new ArrayList<>(Arrays.asList("a", "b"));
        ArrayAdapter<String> adapter = cells(items);
        grid.setAdapter(adapter);
        final int[] clicked = {-1};
        grid.setOnItemClickListener(new GridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicked[0] = position;
            }
        });
        // Clicking a child reports its adapter position, here 1.
        grid.getChildAt(1).performClick();
        assertEquals(1, clicked[0]);

        // The adapter's change makes the grid rebuild at once, with no layout pass in between.
        adapter.add("c");
        assertEquals(3, grid.getChildCount());
        assertEquals("c", ((TextView) grid.getChildAt(2)).getText().toString());
        // Removing "a" puts "b" at index 0, so the children are rebuilt from the current data.
        adapter.remove("a");
        assertEquals(2, grid.getChildCount());
        assertEquals("b", ((TextView) grid.getChildAt(0)).getText().toString());
    }
}
