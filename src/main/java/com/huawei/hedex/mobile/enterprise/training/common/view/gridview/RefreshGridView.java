package com.huawei.hedex.mobile.enterprise.training.common.view.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.hedex.mobile.enterprise.training.R;

/**
 * Supports GridView container, including header,
 * body, and footer.
 */
public class RefreshGridView extends RelativeLayout {

    /** Header. */
    private HeaderView headerView;

    /** Footer. */
    private FooterView footerView;

    /** Main layout of the GridView. */
    private GridViewExt gridView;

    /** GridView context. */
    private Context context;

    /**
     * Constructor.
     * @param context context information.
     */
    public RefreshGridView(Context context) {
        super(context);
        this.context = context;
        initChildren();
    }

    /**
     * Constructor.
     * @param context context information.
     * @param attrs attribute info.
     */
    public RefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initChildren();
    }

    /**
     * Constructor.
     *
     * @param context context information.
     * @param attrs attribute info.
     * @param defStyle default style.
     */
    public RefreshGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initChildren();
    }

    /**
     * Initializes components.
     */
    private void initChildren() {
        // The header sits at the top and wraps its content, which itself starts at height 0.
        LayoutParams headerParam =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        headerView = new HeaderView(context);
        headerView.setId(R.id.headview);
        addView(headerView, headerParam);

        footerView = new FooterView(context);
        footerView.setId(R.id.footview);
        LayoutParams footerParam =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The footer is pinned to the bottom of the container.
        footerParam.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        addView(footerView, footerParam);

        // The root of grid_view must be a GridViewExt, or this cast throws.
        gridView = (GridViewExt) View.inflate(context, R.layout.gridview_layout, null);
        LayoutParams gridParam =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The grid fills the space between header and footer, so both grow by taking room from the
        // grid. These rules need the ids set above.
        gridParam.addRule(ABOVE, R.id.footview);
        gridParam.addRule(BELOW, R.id.headview);
        addView(gridView, gridParam);
        // Both views must exist first, because these calls look up their inner containers by id.
        gridView.setHeaderView(headerView);
        gridView.setFooterView(footerView);

        // This runs after setHeaderHeight(0) has posted its relayout. Posting defers the call
        // until this parent is set.
        headerView.setParent(this);
    }

    /**
     * Retrieves GridView instance.
     * @return gridView instance
     */
    public GridViewExt getGridView() {
        return gridView;
    }
}
