// Stand-in for cn.qqtheme.framework.widget.WheelView (AndroidPicker), which is not served here:
// a scrolling column of items; tapping an item selects it and reports its index.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

public class WheelView extends ScrollView {

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    private final LinearLayout column;
    private OnItemSelectListener listener;
    private int textColor = Color.BLACK;
    private float textSize = 15;
    private int selectedIndex;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
    }

    public void setItems(List<?> items, int index) {
        column.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            TextView item = new TextView(getContext());
            item.setText(String.valueOf(items.get(i)));
            item.setTextSize(textSize);
            item.setPadding(0, 12, 0, 12);
            final int position = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (listener != null) {
                        listener.onSelected(position);
                    }
                }
            });
            column.addView(item, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        select(index);
    }

    private void select(int index) {
        selectedIndex = index;
        for (int i = 0; i < column.getChildCount(); i++) {
            ((TextView) column.getChildAt(i)).setTextColor(i == index ? textColor : Color.LTGRAY);
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void setGravity(int gravity) {
        column.setGravity(gravity);
    }

    public void setTextColor(int color) {
        textColor = color;
        select(selectedIndex);
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setUseWeight(boolean useWeight) {
    }

    public void setDividerColor(int color) {
    }

    public void setCycleDisable(boolean disable) {
    }

    public void setVisibleItemCount(int count) {
    }
}
