/*
 * Manages the user's saved emoji stickers in a four-column grid. In normal mode the grid starts
 * with an add tile that opens an image picker; the picked image is uploaded, and the list is then
 * reloaded. Tapping the title's right text toggles isEdit, which shows the delete bar, drops the
 * add tile and makes each tap toggle a sticker's selection; the delete button then sends the
 * selected ids to the server. Every load goes through initDataList, which rebuilds the adapter.
 * Successful uploads and deletes post MY_REFRESH_EMOJI_MANAGEMENT.
 */
package com.jm.mochat.ui.message.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.MyEmoticonBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.mine.util.StarUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.matisse.MyMatisseUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * function：表情管理
 */
public class EmojiManagementAct extends MyTitleBarActivity {
    /**
     * Tags the picker request so that onActivityResult can recognise its result.
     */
    private static final int REQUEST_CODE = 0x9e;
    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    private GridLayoutManager gridLayoutManager;
    private BaseRecyclerAdapter<MyEmoticonBean> adapter;
    private List<MyEmoticonBean> dataList;
    private StarUtil starUtil;
    /**
     * Shared by loading, binding and clicks: it decides whether the add placeholder exists and
     * what a tap on a cell does.
     */
    private boolean isEdit = false;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.fl_del)
    FrameLayout flDel;
    private MyMatisseUtil myMatisseUtil;


    @Override
    public void initViewAndUtil() {
        starUtil = new StarUtil(getActivity());
        myMatisseUtil = new MyMatisseUtil(getActivity());
        initDataList();
    }

    private void initDataList() {
        dataList = new ArrayList<>();
        // Asks for page 1 with a page size of 999, so a single request is meant to return the
        // whole list.
        starUtil.httpEmojiList(1, 999, new RequestCallBack() {
            @Override
            public void success(Object object) {
                dataList.clear();
                // dataList is replaced by the server's list object. The adapter must be given this
                // new reference, which is why initRecyclerView runs again on every load.
                dataList = (List<MyEmoticonBean>) object;
                if (!isEdit) {
                    // Outside edit mode an empty bean is inserted at index 0 to serve as the add
                    // tile. For example, three stickers give four cells, with the add tile first.
                    dataList.add(0, new MyEmoticonBean());
                }
                initRecyclerView();
            }
        });
    }


    private void initRecyclerView() {
        gridLayoutManager = new LayoutManagerTool.Builder(this, recyclerViewContent)
                .size(4)
                .space(30)
                .build()
                .gridLayoutMgr();
        adapter = new BaseRecyclerAdapter<MyEmoticonBean>(this, R.layout.item_emoji_management, dataList) {
            @Override
            public void convert(ViewHolder holder, MyEmoticonBean bean, int position) {
                FrameLayout flParent = holder.getView(R.id.fl_parent);
                ImageView ivAdd = holder.getView(R.id.iv_add);
                ImageView ivEmoji = holder.getView(R.id.iv_emoji);
                ImageView ivSelect = holder.getView(R.id.iv_select);
                // Position 0 is the placeholder only when not editing. In edit mode index 0 is a
                // real sticker and takes the else branch.
                if (position == 0 && !isEdit) {
                    GlideUtil.loadImage(getActivity(), R.drawable.face_add_icon, ivAdd);
                    ivAdd.setVisibility(View.VISIBLE);
                    ivEmoji.setVisibility(View.GONE);
                    ivSelect.setVisibility(View.GONE);
                } else {
                    ivAdd.setVisibility(View.GONE);
                    ivEmoji.setVisibility(View.VISIBLE);
                    ivSelect.setVisibility(View.GONE);
                    // getImage() is cast to String before it is passed to the image loader.
                    GlideUtil.loadGifAppUrlBG(getActivity(), (String) bean.getImage(), ivEmoji);
                }

                // The selection check mark is shown only in edit mode, and it follows the bean's
                // select flag.
                if (isEdit) {
                    if (bean.isSelect()) {
                        ivSelect.setVisibility(View.VISIBLE);
                    } else {
                        ivSelect.setVisibility(View.GONE);
                    }
                    if (position == 0 && !isEdit) {
                        flParent.setVisibility(View.GONE);
                    } else {
                        flParent.setVisibility(View.VISIBLE);
                    }
                } else {
                    flParent.setVisibility(View.VISIBLE);
                }

                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isEdit) {
                            // Toggles the bean's flag and redraws the cell; this flag is what
                            // onViewClicked later collects.
                            bean.setSelect(!bean.isSelect());
                            adapter.notifyItemChanged(position);
                            adapter.notifyItemChanged(position, dataList.size());
                        } else {
                            // In normal mode only the add tile reacts to a tap, and it opens the
                            // image picker with REQUEST_CODE.
                            if (position == 0) {
                                myMatisseUtil.openMatisse(1, 1, MimeType.ofImage(), true, REQUEST_CODE);
                            }
                        }

                    }
                });
            }
        };
        recyclerViewContent.setAdapter(adapter);
    }


    @Override
    protected void initTitle() {
        setTitle(true, "添加单个表情", "整理");
        // The right text is wired here, once the title bar has been set up.
        initRightListener();
    }

    private void initRightListener() {
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeEditState();
            }
        });
    }

    private void changeEditState() {
        // Each flip updates the delete bar and the right-hand label, then reloads the list so that
        // the add tile is inserted or left out to match the new mode.
        isEdit = !isEdit;
        if (isEdit) {
            flDel.setVisibility(View.VISIBLE);
            setTitle(true, "添加单个表情", "取消");
        } else {
            flDel.setVisibility(View.GONE);
            setTitle(true, "添加单个表情", "整理");
        }
        initDataList();
    }


    public static void actionStart(Context context) {
        Bundle bundle = new Bundle();
        IntentUtil.intentToActivity(context, EmojiManagementAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_emoji_management;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only this screen's picker request, and only when the result intent is not null.
        if (REQUEST_CODE == requestCode && data != null) {
            List<String> pathList = Matisse.obtainPathResult(data);
            //选择图片
            List<File> files = new ArrayList<>();
            // Turns each picked path into a File for the upload.
            for (String path : pathList) {
                files.add(new File(path));
            }
            starUtil.httpSaveEmoji(files, new RequestCallBack() {
                @Override
                public void success(Object object) {
                    // On success the grid is reloaded first, and then other screens are notified.
                    initDataList();
                    // 刷新 表情列表
                    postEvent(MessageEvent.MY_REFRESH_EMOJI_MANAGEMENT);
                }
            });
        }
    }


    @OnClick(R.id.tv_del)
    public void onViewClicked() {
        if (dataList != null) {
            List<MyEmoticonBean> idList = new ArrayList<>();
            // Collects the beans whose select flag was set by taps in edit mode.
            for (MyEmoticonBean bean : dataList) {
                if (bean.isSelect()) {
                    idList.add(bean);
                }
            }
            if (idList == null || idList.size() < 1) {
                showToast("请选择删除表情");
                return;
            }
            // Builds a comma-separated id string with no trailing comma. For example, selected ids
            // 5 and 9 give "5,9", and a single id 5 gives "5".
            String ids = "";
            for (int i = 0; i < idList.size(); i++) {
                if (i == idList.size() - 1) {
                    ids = ids + idList.get(i).getId();
                } else {
                    ids = ids + idList.get(i).getId() + ",";
                }
            }
            starUtil.httpDelEmoji(ids, new RequestCallBack() {
                @Override
                public void success(Object object) {
                    // After a successful delete, changeEditState flips isEdit and reloads, the
                    // list is loaded again, and other screens are told to refresh.
                    changeEditState();
                    initDataList();
                    postEvent(MessageEvent.MY_REFRESH_EMOJI_MANAGEMENT);
                }
            });

        }
    }
}
