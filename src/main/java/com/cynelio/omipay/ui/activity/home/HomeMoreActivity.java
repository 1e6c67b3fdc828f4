/*
 * Lets the user pick which home-screen functions appear in a short horizontal strip and which stay
 * in a vertical list of extras. The strip's list is loaded from SPUtils under "HomeFunctionList"
 * when present, and otherwise filled with five defaults; the vertical list holds "清算" and "消息"
 * unless the saved list already contains them. Tapping the edit view hides the strip and shows a
 * four-column grid over that same list, where rows can be dragged, removed back to the vertical
 * list, or added by tapping vertical rows. Tapping "完成" rebuilds the strip preview, restores the
 * normal view and saves the list.
 */
package com.cynelio.omipay.ui.activity.home;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.HomeMoreEditAdapter;
import com.cynelio.omipay.adapter.HomeMoreHorizontalAdapter;
import com.cynelio.omipay.adapter.HomeMoreVerticalAdapter;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.HomeFunctionBean;
import com.cynelio.omipay.helper.OnStartDragListener;
import com.cynelio.omipay.helper.SimpleItemTouchHelperCallback;
import com.cynelio.omipay.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

/**
 * Implements OnStartDragListener so the edit adapter can pass a touched holder to the
 * ItemTouchHelper through onStartDrag.
 */
public class HomeMoreActivity extends BaseActivity implements OnStartDragListener {


    @BindView(R.id.rv_home_horizontal)
    RecyclerView rvHomeHorizontal;
    @BindView(R.id.rv_home_vertical)
    RecyclerView rvHomeVertical;
    @BindView(R.id.ll_home_horizontal)
    LinearLayout llHomeHorizontal;
    @BindView(R.id.rv_home_edit)
    RecyclerView rvHomeEdit;

    private HomeMoreHorizontalAdapter horizontalAdapter;

    /**
     * Rows of the vertical list, each carrying its black icon; in edit mode entries move between
     * this list and list_horizontal.
     */
    private List<HomeFunctionBean> list_Vertical = new ArrayList<>();
    /**
     * Full entries (title and icon) chosen for the strip; after loading saved data it is the very
     * list SPUtils returned, and the edit grid adapter is built over it, so grid edits and
     * vertical taps change it and it is what "完成" saves.
     */
    private List<HomeFunctionBean> list_horizontal = new ArrayList<>();

    private HomeMoreVerticalAdapter verticalAdapter;
    private HomeMoreEditAdapter adapter_grid;

    //拖拽Touch回调
    private ItemTouchHelper mItemTouchHelper;

    /**
     * Saved entries read in initUI; null or empty means nothing was saved and the defaults are
     * used.
     */
    private List<HomeFunctionBean> localList;
    /**
     * Icon-only preview shown in the strip: the resource ids of at most five strip entries
     * followed by the "more" icon, so three saved entries give four items.
     */
    private List<HomeFunctionBean> list_horizontal_more = new ArrayList<>();
    /**
     * Red-icon versions of "清算" and "消息", looked up by title when a vertical row is moved into the
     * strip.
     */
    private List<HomeFunctionBean> list_Extra;
    private ArrayList<HomeFunctionBean> getList;

    @Override
    public void initUI() {
        setTitle("更多");
        SetStatusBarColor(R.color.white);
        // Read here so initData can choose between saved and default data.
        localList = SPUtils.getList(this, "HomeFunctionList");
    }

    @Override
    public void initData() {
        // Built first because the vertical row click handler looks icons up in list_Extra.
        initExtraData();
        if (localList != null && localList.size() != 0) {
            // Shares the saved list object rather than copying it, so later edits go into the same
            // list that is saved again.
            list_horizontal = localList;
            // Copies at most the first five saved entries.
            for (int i = 0; i < 5 && i < list_horizontal.size(); i++) {
                HomeFunctionBean bean = list_horizontal.get(i);
                HomeFunctionBean homeFunctionBean = new HomeFunctionBean();
                homeFunctionBean.setResId(bean.getResId());
                list_horizontal_more.add(homeFunctionBean);
            }
            // The trailing "more" icon is always appended, so the preview holds between one and
            // six items.
            HomeFunctionBean homeFunctionBean = new HomeFunctionBean();
            homeFunctionBean.setResId(R.mipmap.more);
            list_horizontal_more.add(homeFunctionBean);
            initVerticalData();
        } else {
            // With nothing saved the strip starts with the five defaults, and initVerticalData
            // keeps both extras because no saved entry removes them.
            initHorizontalData();
            initVerticalData();
        }

        initHorizontalRecycleView();
        initVerticalRecycleView();
        initEditRecycleView();
    }

    /**
     * Lists the extras vertically with a custom divider; in edit mode, tapping a row moves it into
     * the strip list.
     */
    private void initVerticalRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHomeVertical.setLayoutManager(linearLayoutManager);
        verticalAdapter = new HomeMoreVerticalAdapter(this, list_Vertical, R.layout.item_home_more_vertical);
        rvHomeVertical.setAdapter(verticalAdapter);

        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable one = ContextCompat.getDrawable(this, R.drawable.custom_divider);
        mDividerItemDecoration.setDrawable(one);
        rvHomeVertical.addItemDecoration(mDividerItemDecoration);

        verticalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // Rows move only while the strip is hidden, which is the edit mode set up by
                // onViewClicked.
                if (llHomeHorizontal.getVisibility() == View.GONE) {
                    HomeFunctionBean bean = list_Vertical.get(position);
                    HomeFunctionBean functionBean = new HomeFunctionBean();
                    functionBean.setTitle(bean.getTitle());
                    // Looks up the red icon by title, so a tapped "消息" row enters the strip with
                    // xiaoxi_red instead of the black icon shown here.
                    for (int i = 0; i < list_Extra.size(); i++) {
                        HomeFunctionBean functionBean1 = list_Extra.get(i);
                        if (functionBean1.getTitle().equals(bean.getTitle())) {
                            functionBean.setResId(functionBean1.getResId());
                        }
                    }
                    list_horizontal.add(functionBean);
                    list_Vertical.remove(position);
                    // The edit grid's adapter was built over list_horizontal, so notifying it
                    // shows the new entry; the strip preview is rebuilt only when "完成" is tapped.
                    verticalAdapter.notifyDataSetChanged();
                    adapter_grid.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Starts with both extras and removes any whose title already appears in the saved list. The
     * index removed for "消息" depends on whether "清算" is already gone: saved [清算, 消息] gives
     * remove(0), then size is 1 so remove(0); saved [消息, 清算] gives remove(1), then remove(0). Each
     * title is expected at most once in the saved list, and every saved entry needs a non-null
     * title.
     */
    private void initVerticalData() {
        HomeFunctionBean functionBean = new HomeFunctionBean();
        functionBean.setTitle("清算");
        functionBean.setResId(R.mipmap.qingsuan_black);
        list_Vertical.add(functionBean);
        HomeFunctionBean functionBean1 = new HomeFunctionBean();
        functionBean1.setTitle("消息");
        functionBean1.setResId(R.mipmap.xiaoxi_black);
        list_Vertical.add(functionBean1);
        if (localList != null) {
            for (int i = 0; i < localList.size(); i++) {
                HomeFunctionBean functionBean2 = localList.get(i);
                if (functionBean2.getTitle().equals("清算")) {
                    list_Vertical.remove(0);
                }
                if (functionBean2.getTitle().equals("消息")) {
                    if (list_Vertical.size() == 1) {
                        list_Vertical.remove(0);
                    } else {
                        list_Vertical.remove(1);
                    }
                }
            }
        }

    }

    private void initExtraData() {
        list_Extra = new ArrayList<>();
        HomeFunctionBean functionBean = new HomeFunctionBean();
        functionBean.setTitle("清算");
        functionBean.setResId(R.mipmap.qingsuan_red);
        list_Extra.add(functionBean);
        HomeFunctionBean functionBean1 = new HomeFunctionBean();
        functionBean1.setTitle("消息");
        functionBean1.setResId(R.mipmap.xiaoxi_red);
        list_Extra.add(functionBean1);
    }

    /**
     * 横向数据
     */
    private void initHorizontalRecycleView() {

        // Subclassed only to turn off horizontal scrolling, so the strip stays fixed at its
        // laid-out items.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                //禁止横向滑动
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHomeHorizontal.setLayoutManager(linearLayoutManager);
        rvHomeHorizontal.setNestedScrollingEnabled(false);

        horizontalAdapter = new HomeMoreHorizontalAdapter(this, list_horizontal, R.layout.item_home_more_horizontal);

        rvHomeHorizontal.setAdapter(horizontalAdapter);
        // With saved data the strip shows the icon-only preview instead of the full
        // list_horizontal entries.
        if (localList != null) {
            horizontalAdapter.refreshData(list_horizontal_more);
        }
    }

    private void initHorizontalData() {
        HomeFunctionBean functionBean1 = new HomeFunctionBean();
        functionBean1.setTitle("收款");
        functionBean1.setResId(R.mipmap.scann_home_red);
        list_horizontal.add(functionBean1);
        HomeFunctionBean functionBean2 = new HomeFunctionBean();
        functionBean2.setTitle("每日汇总");
        functionBean2.setResId(R.mipmap.total_home_red);
        list_horizontal.add(functionBean2);
        HomeFunctionBean functionBean3 = new HomeFunctionBean();
        functionBean3.setTitle("统计");
        functionBean3.setResId(R.mipmap.statistics_home_red);
        list_horizontal.add(functionBean3);
        HomeFunctionBean functionBean4 = new HomeFunctionBean();
        functionBean4.setTitle("划账");
        functionBean4.setResId(R.mipmap.settlement_home_red);
        list_horizontal.add(functionBean4);
        HomeFunctionBean functionBean5 = new HomeFunctionBean();
        functionBean5.setTitle("流水");
        functionBean5.setResId(R.mipmap.reports_home_red);
        list_horizontal.add(functionBean5);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_home;
    }


    /**
     * Enters edit mode: hides the strip, shows the grid and installs the "完成" action that leaves
     * edit mode.
     */
    @OnClick(R.id.tv_more_home_edit)
    public void onViewClicked() {
        setTitle("编辑");
        setRightTextview("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared because the preview is rebuilt from scratch on each "完成"; without this
                // it would grow with every edit.
                list_horizontal_more.clear();
                horizontalAdapter.notifyDataSetHasChanged();
                // Copies at most the first five entries of list_horizontal at the moment "完成"
                // is tapped.
                for (int i = 0; i < 5 && i < list_horizontal.size(); i++) {
                    HomeFunctionBean bean = list_horizontal.get(i);
                    HomeFunctionBean homeFunctionBean = new HomeFunctionBean();
                    homeFunctionBean.setResId(bean.getResId());
                    list_horizontal_more.add(homeFunctionBean);
                }
                HomeFunctionBean homeFunctionBean = new HomeFunctionBean();
                homeFunctionBean.setResId(R.mipmap.more);
                list_horizontal_more.add(homeFunctionBean);
                horizontalAdapter.refreshData(list_horizontal_more);
                setTitle("更多");
                llHomeHorizontal.setVisibility(View.VISIBLE);
                hideRightTextview();
                rvHomeEdit.setVisibility(View.GONE);
                // Saved under the key initUI reads, so the next opening of this screen starts from
                // this selection and order.
                SPUtils.putList(HomeMoreActivity.this, "HomeFunctionList", list_horizontal);
            }
        });
        llHomeHorizontal.setVisibility(View.GONE);
        rvHomeEdit.setVisibility(View.VISIBLE);

    }

    /**
     * The grid is built over the same list_horizontal object; drags are run by an ItemTouchHelper
     * whose callback wraps the adapter, and the adapter starts them through onStartDrag.
     */
    private void initEditRecycleView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(HomeMoreActivity.this, 4);
        rvHomeEdit.setLayoutManager(gridLayoutManager);
        adapter_grid = new HomeMoreEditAdapter(this, this, list_horizontal);
        // Adds 20 px above, to the right of and below each cell.
        rvHomeEdit.addItemDecoration(new SpaceItemDecoration(20));
        rvHomeEdit.setHasFixedSize(true);
        rvHomeEdit.setAdapter(adapter_grid);
        SimpleItemTouchHelperCallback helperCallback = new SimpleItemTouchHelperCallback(adapter_grid);
        mItemTouchHelper = new ItemTouchHelper(helperCallback);
        mItemTouchHelper.attachToRecyclerView(rvHomeEdit);

        // Receives the title of an entry removed from the grid and returns it to the vertical list
        // with its black icon.
        adapter_grid.setRemoveListener(new HomeMoreEditAdapter.RemoveListener() {
            @Override
            public void getRemove(String title) {
                HomeFunctionBean functionBean = new HomeFunctionBean();
                if (title.equals("清算")) {
                    functionBean.setTitle(title);
                    functionBean.setResId(R.mipmap.qingsuan_black);
                } else if (title.equals("消息")) {
                    functionBean.setTitle(title);
                    functionBean.setResId(R.mipmap.xiaoxi_black);
                }
                list_Vertical.add(functionBean);
                verticalAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Adds a fixed pixel gap on each item's top, right and bottom; the left offset stays as the
     * base class set it.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int mSpace;

        public SpaceItemDecoration(int space) {
            this.mSpace = space;
        }


        @Override
        public void getItemOffsets(@NonNull Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.right = mSpace;
            outRect.bottom = mSpace;
            outRect.top = mSpace;
        }
    }

    /**
     * Lets the edit adapter begin a drag on a held row; mItemTouchHelper is created in
     * initEditRecycleView before any row can be dragged.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);

    }
}
