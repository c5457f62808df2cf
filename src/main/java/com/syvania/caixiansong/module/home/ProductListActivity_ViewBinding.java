/*
 * Looks up the product list screen's views in a root view by resource id, stores each one in the
 * matching field of the target activity, and attaches listeners that pass taps on to the
 * activity's handler methods. All binding happens at once in the constructor, so it must run after
 * the layout is inflated and before the activity reads any of those fields. The ten views that get
 * listeners are also kept in private fields, which lets unbind remove each listener later. unbind
 * clears every bound field and then the target, so a second call fails.
 */
package com.syvania.caixiansong.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.widget.SlideTopScrollView;

public class ProductListActivity_ViewBinding<T extends ProductListActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind. The null value is the only marker that the bindings
     * have been cleared. The type parameter lets any subclass of ProductListActivity be bound
     * through the same code.
     */
    protected T target;

    /**
     * Each of these holds a view that received a listener. They exist only so that unbind can
     * reach the same view again to detach its listener. The activity never sees them.
     */
    private View lvProductsView;
    private View ivBackView;
    private View ivCollectView;
    private View layoutByTagView;
    private View layoutBySaleView;
    private View layoutByPriceView;
    private View ivSearchView;
    private View ivCartSelectedView;
    private View tvGoBuyView;
    private View ivToDetailView;

    /**
     * Must run on the UI thread. Every lookup is required: if the layout lacks one of these ids,
     * or the view has a different type, the utility throws an exception that quotes the field
     * description. The layout and the activity's fields must therefore change together.
     */
    @UiThread
    public ProductListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mSlideTopScrollView = Utils.findRequiredViewAsType(source, R.id.mSlideTopScrollView, "field 'mSlideTopScrollView'", SlideTopScrollView.class);
        target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
        target.layout_bg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layout_bg'", RelativeLayout.class);
        target.layout_top1 = Utils.findRequiredViewAsType(source, R.id.layout_top1, "field 'layout_top1'", LinearLayout.class);
        target.layout_top2 = Utils.findRequiredViewAsType(source, R.id.layout_top2, "field 'layout_top2'", LinearLayout.class);
        // Views that also get a handler are fetched as a plain View first and cast afterwards, so
        // the uncast reference can be saved for unbind. The description names both the field and
        // the handler, so a failure points at either.
        View view = Utils.findRequiredView(source, R.id.lv_products, "field 'lv_products' and method 'onProductItem'");
        target.lv_products = Utils.castView(
                view
                , R.id.lv_products
                , "field 'lv_products'"
                , ListView.class
        );
        // The list gets an item-click listener, not a click listener. Only the row position
        // reaches onProductItem; the parent, row view and id are dropped, so the activity must map
        // the position back to its own data.
        lvProductsView = view;
        ((AdapterView<?>) lvProductsView).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                        target.onProductItem(position);
                    }
                }
        );
        // The local variable view is reused for every lookup that carries a handler. Copying it
        // into its own field right after each lookup is what keeps a separate reference for
        // unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onFinish'");
        target.iv_back = Utils.castView(
                view
                , R.id.iv_back
                , "field 'iv_back'"
                , ImageView.class
        );
        ivBackView = view;
        // The debouncing listener ignores a tap that arrives before the previous one has been
        // handled. This keeps handlers such as onFinish from running twice on a quick double tap.
        ivBackView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onFinish();
                    }
                }
        );
        view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'onCollectClick'");
        target.iv_collect = Utils.castView(
                view
                , R.id.iv_collect
                , "field 'iv_collect'"
                , ImageView.class
        );
        ivCollectView = view;
        ivCollectView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onCollectClick();
                    }
                }
        );
        // Views that need a field but no handler are fetched and cast in one step, so no extra
        // reference is kept for them.
        target.layout_stars = Utils.findRequiredViewAsType(source, R.id.layout_stars, "field 'layout_stars'", LinearLayout.class);
        target.mLayoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'mLayoutHead'", LinearLayout.class);
        target.mIvShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'mIvShopLogo'", ImageView.class);
        target.mTvShopTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'mTvShopTitle'", TextView.class);
        target.mTvBusinessHours = Utils.findRequiredViewAsType(source, R.id.tv_business_hours, "field 'mTvBusinessHours'", TextView.class);
        target.mLayoutAuthenticationStatus = Utils.findRequiredViewAsType(source, R.id.layout_authentication_status, "field 'mLayoutAuthenticationStatus'", LinearLayout.class);
        target.mTvSort1 = Utils.findRequiredViewAsType(source, R.id.tv_sort1, "field 'mTvSort1'", TextView.class);
        target.mTvSort2 = Utils.findRequiredViewAsType(source, R.id.tv_sort2, "field 'mTvSort2'", TextView.class);
        target.mTvSort3 = Utils.findRequiredViewAsType(source, R.id.tv_sort3, "field 'mTvSort3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_by_tag, "field 'mLayoutByTag' and method 'onTagClick'");
        target.mLayoutByTag = Utils.castView(
                view
                , R.id.layout_by_tag
                , "field 'mLayoutByTag'"
                , RelativeLayout.class
        );
        layoutByTagView = view;
        layoutByTagView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // onTagClick is the only handler in this class that receives the clicked
                        // view. The other click handlers take no arguments, and the list handler
                        // takes only the position.
                        target.onTagClick(view);
                    }
                }
        );
        view = Utils.findRequiredView(source, R.id.layout_by_sale, "field 'mLayoutBySale' and method 'onSalesClick'");
        target.mLayoutBySale = Utils.castView(
                view
                , R.id.layout_by_sale
                , "field 'mLayoutBySale'"
                , RelativeLayout.class
        );
        layoutBySaleView = view;
        layoutBySaleView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onSalesClick();
                    }
                }
        );
        view = Utils.findRequiredView(source, R.id.layout_by_price, "field 'mLayoutByPrice' and method 'onPriceClick'");
        target.mLayoutByPrice = Utils.castView(
                view
                , R.id.layout_by_price
                , "field 'mLayoutByPrice'"
                , RelativeLayout.class
        );
        layoutByPriceView = view;
        layoutByPriceView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onPriceClick();
                    }
                }
        );
        target.mEtProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'mEtProductName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onSearchClick'");
        target.mIvSearch = Utils.castView(
                view
                , R.id.iv_search
                , "field 'mIvSearch'"
                , ImageView.class
        );
        ivSearchView = view;
        ivSearchView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onSearchClick();
                    }
                }
        );
        target.mIvSaleArrow = Utils.findRequiredViewAsType(source, R.id.iv_sale_arrow, "field 'mIvSaleArrow'", ImageView.class);
        target.mIvPriceArrow = Utils.findRequiredViewAsType(source, R.id.iv_price_arrow, "field 'mIvPriceArrow'", ImageView.class);
        target.mTvCartCount = Utils.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'mTvCartCount'", TextView.class);
        target.mTvCartMoney = Utils.findRequiredViewAsType(source, R.id.tv_cart_money, "field 'mTvCartMoney'", TextView.class);
        target.mTvDeliverFee = Utils.findRequiredViewAsType(source, R.id.tv_deliver_fee, "field 'mTvDeliverFee'", TextView.class);
        target.mTvDeliverStartingPrice = Utils.findRequiredViewAsType(source, R.id.tv_deliver_starting_price, "field 'mTvDeliverStartingPrice'", TextView.class);
        // The cart icon, the buy button and the detail icon follow the same pattern as the earlier
        // handlers. Each click calls its own method on the same target instance that was captured
        // when the constructor ran.
        view = Utils.findRequiredView(source, R.id.iv_cart_selected, "field 'mIvCartSelected' and method 'onCartClick'");
        target.mIvCartSelected = Utils.castView(
                view
                , R.id.iv_cart_selected
                , "field 'mIvCartSelected'"
                , ImageView.class
        );
        ivCartSelectedView = view;
        ivCartSelectedView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onCartClick();
                    }
                }
        );
        view = Utils.findRequiredView(source, R.id.tv_go_buy, "field 'mTvGoBuy' and method 'onConfirmClick'");
        target.mTvGoBuy = Utils.castView(
                view
                , R.id.tv_go_buy
                , "field 'mTvGoBuy'"
                , TextView.class
        );
        tvGoBuyView = view;
        tvGoBuyView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onConfirmClick();
                    }
                }
        );
        view = Utils.findRequiredView(source, R.id.iv_to_detail, "field 'mIvToDetail' and method 'onDetailClick'");
        target.mIvToDetail = Utils.castView(
                view
                , R.id.iv_to_detail
                , "field 'mIvToDetail'"
                , ImageView.class
        );
        ivToDetailView = view;
        ivToDetailView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onDetailClick();
                    }
                }
        );
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Reading target into a local first and testing it for null makes a repeated unbind throw,
        // instead of failing on the first field assignment or passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing these fields stops the activity from holding the view tree after unbinding. Any
        // later use of these fields in the activity will hit null.
        target.mSlideTopScrollView = null;
        target.ll_tab = null;
        target.layout_bg = null;
        target.layout_top1 = null;
        target.layout_top2 = null;
        target.lv_products = null;
        target.iv_back = null;
        target.iv_collect = null;
        target.layout_stars = null;
        target.mLayoutHead = null;
        target.mIvShopLogo = null;
        target.mTvShopTitle = null;
        target.mTvBusinessHours = null;
        target.mLayoutAuthenticationStatus = null;
        target.mTvSort1 = null;
        target.mTvSort2 = null;
        target.mTvSort3 = null;
        target.mLayoutByTag = null;
        target.mLayoutBySale = null;
        target.mLayoutByPrice = null;
        target.mEtProductName = null;
        target.mIvSearch = null;
        target.mIvSaleArrow = null;
        target.mIvPriceArrow = null;
        target.mTvCartCount = null;
        target.mTvCartMoney = null;
        target.mTvDeliverFee = null;
        target.mTvDeliverStartingPrice = null;
        target.mIvCartSelected = null;
        target.mTvGoBuy = null;
        target.mIvToDetail = null;

        ((AdapterView<?>) lvProductsView).setOnItemClickListener(null);
        lvProductsView = null;
        // Each listener is removed before its view reference is dropped. The anonymous listeners
        // capture target, so leaving them attached would keep the activity reachable from any view
        // that outlives it.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivCollectView.setOnClickListener(null);
        ivCollectView = null;
        layoutByTagView.setOnClickListener(null);
        layoutByTagView = null;
        layoutBySaleView.setOnClickListener(null);
        layoutBySaleView = null;
        layoutByPriceView.setOnClickListener(null);
        layoutByPriceView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        ivCartSelectedView.setOnClickListener(null);
        ivCartSelectedView = null;
        tvGoBuyView.setOnClickListener(null);
        tvGoBuyView = null;
        ivToDetailView.setOnClickListener(null);
        ivToDetailView = null;

        // Nulling target comes last, after all fields and listeners are cleared. It is what the
        // check at the top of unbind reads.
        this.target = null;
    }
}
