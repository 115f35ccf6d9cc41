/*
 * Shows a bottom sheet listing a video's comments page by page, with an entry point to post a new
 * comment and a like toggle on each comment. build() inflates the view, wires the adapter and
 * click handlers, shows a loading state and requests the first page. Later pages come from the
 * adapter's load-more callback. getCommentList, goComment and goVideoZan share the page counter
 * and the adapter: posting a comment resets page to 1 and reloads, and a like changes the item in
 * place and redraws it. setDataBean must be called before build(), because the first request reads
 * the video id from it.
 */
package com.privifen.ldx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.common.baselibrary.state.DataStateLayout;
import com.common.baselibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.privifen.ldx.R;
import com.privifen.ldx.adepter.CommentRvAdepter;
import com.privifen.ldx.bean.CommentListBean;
import com.privifen.ldx.bean.VideoNewListBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.tool.dialog.CommentInputDialog;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.privifen.ldx.ui.user.BloggerPersoCenterActivity;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

public class CommentDialog {
    public static class Builder {
        private Context context;
        /**
         * Static, so every Builder and every response callback works on the adapter made by the
         * most recent build().
         */
        private static CommentRvAdepter commentRvAdepter;
        private VideoNewListBean.DataBeanX.DataBean dataBean;
        private TextView commentTv;
        private TextView tvMoney;

        /**
         * One-based page to request; it is raised before a load-more request and lowered again if
         * that request fails.
         */
        private int page = 1;
        private DataStateLayout stateLayout;
        private int position;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDataBean(VideoNewListBean.DataBeanX.DataBean dataBean) {
            this.dataBean = dataBean;
            return this;
        }

        public Builder setCommentTv(TextView commentTv) {
            this.commentTv = commentTv;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Dialog build() {
            Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
            View view = LayoutInflater.from(context).inflate(R.layout.video_comment_layout, null);
            tvMoney = view.findViewById(R.id.tvMoney);
            stateLayout = view.findViewById(R.id.stateLayout);
            //关闭弹框
            view.findViewById(R.id.imageCance).setOnClickListener(v -> dialog.dismiss());
            //添加评论
            View layComment = view.findViewById(R.id.commentLL);
            // The input dialog passes its input field and itself. Empty text shows a toast and
            // leaves that dialog open. Otherwise the text is posted, and goComment closes the
            // input dialog once the server replies.
            layComment.setOnClickListener(v -> new CommentInputDialog.Builder(context)
                    .setListener((input, commentDialog) -> {
                        String content = input.getText().toString();
                        if (content.length() < 1) {
                            ToastToolsHelper.show("请输入");
                            return;
                        }
                        goComment(content, commentDialog);
                    })

                    .show());
            RecyclerView rv_list = view.findViewById(R.id.rv_list);
            commentRvAdepter = new CommentRvAdepter(R.layout.item_comment_layout);
            rv_list.setLayoutManager(new LinearLayoutManager(context));
            rv_list.setAdapter(commentRvAdepter);
            commentRvAdepter.bindToRecyclerView(rv_list);
            commentRvAdepter.setOnItemChildClickListener((adapter, view1, position) -> {
                CommentListBean.DataBeanX.DataBean dataBean2 = commentRvAdepter.getData().get(position);
                if (view1.getId() == R.id.likeClick) {
                    // An is_up of 1 sends status 1 and any other value sends status 2. On success
                    // goVideoZan flips is_up and moves the praise count by one.
                    if (dataBean2.getIs_up() == 1) {
                        goVideoZan(1, dataBean2);
                    } else {
                        goVideoZan(2, dataBean2);
                    }
                } else if (view1.getId() == R.id.user_head_img) {
                    BloggerPersoCenterActivity.startActivity(context, dataBean2.getUser_id() + "");
                }

            });
            // The page is advanced before the request so the response handler appends instead of
            // replacing. onFailre steps it back if the request fails.
            commentRvAdepter.setOnLoadMoreListener(() -> {
                page += 1;
                getCommentList(dataBean);
            }, rv_list);

            dialog.setContentView(view);
            // The loading layout stays until a response with code 200 arrives or the request fails.
            stateLayout.showLoadingLayout();
            // Uses page as it stands, which is 1 for a new Builder.
            getCommentList(dataBean);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp;
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
                Window window = dialogWindow;
                window.getDecorView().setPadding(0, 0, 0, 0);
                lp = window.getAttributes(); // 获取对话框当前的参数值
                window.setWindowAnimations(R.style.picker_view_slide_anim);//添加动画
                // Full screen width; the sheet height follows its content.
                lp.width = context.getResources().getDisplayMetrics().widthPixels * 1; // 宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
            return dialog;
        }

        public void show() {
            build().show();
        }


        /**
         * Requests one page of comments for the given video and feeds the result to the adapter.
         * user_id is the logged-in user's id, or an empty string when there is no user data.
         */
        private void getCommentList(VideoNewListBean.DataBeanX.DataBean dataBean) {
            HashMap<String, String> map = new HashMap<>();
            map.put("video_id", dataBean.getVideo_id() + "");
            map.put("page", page + "");
            if (LoginUtilsManager.newInstance().getUserData().getData() != null) {
                map.put("user_id", LoginUtilsManager.newInstance().getUserData().getData().getId() + "");
            } else {
                map.put("user_id", "");
            }
            RequestManager.getCommentList(context, map, new RequestManager.OnResponseListener() {
                @Override
                public void onSuccess(Object response) {
                    try {
                        // The reply is parsed twice: first into RequestBean for the code and
                        // message, then into CommentListBean for the list. Parse errors and
                        // missing fields are caught and only printed, so a failure before the code
                        // check leaves the loading layout showing.
                        RequestBean requestBean = new Gson().fromJson(response.toString(), RequestBean.class);
                        if (requestBean.getCode() == 200) {
                            stateLayout.showContentLayout();
                            CommentListBean commentListBean = new Gson().fromJson(response.toString(), CommentListBean.class);
                            // Page 1 replaces the list. Fewer than 10 items ends paging at once,
                            // so 7 comments show with no further load-more. Zero items clears the
                            // list and shows the empty view.
                            if (page == 1) {
                                if (commentListBean.getData().getData().size() > 0) {
                                    commentRvAdepter.setNewData(commentListBean.getData().getData());
                                    if (commentListBean.getData().getData().size() < 10) {
                                        commentRvAdepter.loadMoreEnd();
                                    }
                                } else {
                                    commentRvAdepter.setNewData(new ArrayList<>());
                                    commentRvAdepter.setEmptyView(R.layout.base_empty);
                                }
                            } else {
                                // Later pages append and re-arm load-more; an empty page ends
                                // paging.
                                if (commentListBean.getData().getData().size() > 0) {
                                    commentRvAdepter.addData(commentListBean.getData().getData());
                                    commentRvAdepter.loadMoreComplete();//更新后重置
                                } else {
                                    commentRvAdepter.loadMoreEnd();

                                }
                            }
                            // Shows the video's comment total.
                            tvMoney.setText(dataBean.getComment_num() + "条评论");
                        } else {
                            ToastUtil.showShortToast(requestBean.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailre(String code) {
                    // A failed later page undoes the page increment, so the next load-more retries
                    // the same page. A failed first page only drops the loading layout.
                    if (page > 1) {
                        page -= 1;
                        commentRvAdepter.loadMoreFail();
                    } else {
                        stateLayout.showContentLayout();
                    }
                    ToastUtil.showShortToast(code);
                }
            });

        }

        /**
         * Posts a comment for the current video. The input dialog is dismissed on any server
         * reply, including one whose code is not 200.
         */
        private void goComment(String content, Dialog commentDialog) {
            RequestBody body = JSONReqParams.construct()
                    .put("video_id", dataBean.getVideo_id() + "")
                    .put("content", content)
                    .buildRequestBody();
            RequestManager.goVideoComment(context, body, new RequestManager.OnResponseListener() {
                @Override
                public void onSuccess(Object response) {
                    commentDialog.dismiss();

                    try {
                        RequestBean requestBean = new Gson().fromJson(response.toString(), RequestBean.class);
                        if (requestBean.getCode() == 200) {

                            // comment_num is a string, so it is parsed and raised by one: "12"
                            // becomes 13, which is written back to the bean and to the caller's
                            // counter view. A non-numeric count throws and is caught below, which
                            // skips the reload.
                            int num = Integer.parseInt(dataBean.getComment_num()) + 1;
                            dataBean.setComment_num(num + "");
                            commentTv.setText(num + "");
                            // Resets paging so the reload replaces the whole list with fresh
                            // first-page data.
                            page = 1;
                            getCommentList(dataBean);

                        } else {
                            ToastUtil.showShortToast(requestBean.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A failed post does nothing here, so the input dialog stays open.
                @Override
                public void onFailre(String code) {

                }
            });


        }

        /**
         * 点赞
         */
        public void goVideoZan(int status, CommentListBean.DataBeanX.DataBean dataBean) {
            // value_id carries the comment id, and status comes from the click handler in build().
            RequestBody body = JSONReqParams.construct()
                    .put("status", status)
                    .put("value_id", dataBean.getComment_id() + "")
                    .put("type", "2")//2评论
                    .buildRequestBody();

            RequestManager.goZan(context, body, new RequestManager.OnResponseListener() {
                @Override
                public void onSuccess(Object response) {
                    try {
                        RequestBean requestBean = new Gson().fromJson(response.toString(), RequestBean.class);
                        if (requestBean.getCode() == 200) {

                            // On success the item is updated locally instead of being refetched.
                            // Status 1 sets is_up to 2 and adds one, so 5 praises become 6; status
                            // 2 sets is_up to 1 and subtracts one.
                            int currNum = dataBean.getGet_praise_num();
                            if (status == 1) {
                                dataBean.setIs_up(2);
                                dataBean.setGet_praise_num(currNum + 1);
                            } else {
                                dataBean.setIs_up(1);
                                dataBean.setGet_praise_num(currNum - 1);
                            }
                            // Redraws the whole list, because only the bean changed and no
                            // position is tracked.
                            commentRvAdepter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShortToast(requestBean.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailre(String code) {
                    ToastUtil.showShortToast(code);
                }
            });
        }
    }
}
