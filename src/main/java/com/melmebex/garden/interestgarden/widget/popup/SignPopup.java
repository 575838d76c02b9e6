/*
 * A popup with a 21-day sign-in calendar, shown as a seven-column grid, and a button to sign in.
 * The grid stays empty until setSignedDays is called; that rebuilds one SignBean per day and marks
 * the first signedDays as done. For a logged-in user, the button sends the user id to the sign
 * endpoint. A positive count in the reply redraws the grid and is saved to PlaybackPrefs. At 7, 14
 * or 21 days it also posts an IntValue of 1, 2 or 3 on EventBus and closes the popup.
 */
package com.melmebex.garden.interestgarden.widget.popup;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.luck.picture.lib.decoration.GridRectItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;
import com.melmebex.garden.interestgarden.helper.UserManager;
import com.melmebex.garden.interestgarden.model2.IntValue;
import com.melmebex.garden.interestgarden.model.SignBean;
import com.melmebex.garden.interestgarden.service.PlaybackPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import rxhttp.wrapper.param.RxHttp;

public class SignPopup extends BasePopupWindow {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.btn_sign_commit)
    Button btnSignCommit;
    @BindView(R.id.tv_sign_tips)
    TextView tvSignTips;
    private List<SignBean> signBeans = new ArrayList<>();
    private Context context;
    private SignAdapter adapter;
    /**
     * The number of days signed so far; refreshSignDays marks that many cells as done, starting
     * from the first.
     */
    private int signedDays;

    public SignPopup(Context context) {
        super(context);
        this.context = context;
        adapter = new SignAdapter();
        // Binding must come before the setup below, which uses the bound views.
        ButterKnife.bind(this, getContentView());
        recyclerView.setLayoutManager(new GridLayoutManager(context, 7));
        // Seven columns make each row one week, so the 21 cells form three rows. The gaps are
        // given in dp and converted to pixels for this screen.
        recyclerView.addItemDecoration(new GridRectItemDecoration(7, ScreenUtils.dip2px(context, 2), ScreenUtils.dip2px(context, 1)));
        recyclerView.setAdapter(adapter);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btnSignCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a saved login no request is sent, and a toast is shown instead.
                if (!UserManager.isPasswordSaved()) {
                    SmartToast.show("请先登录");
                } else {
                    int uid = UserManager.getCurrentUser().getUser_id();
                    // Sends the user id to the sign endpoint. Failures go to the OnError handler
                    // at the end of the chain, which shows their message as a toast.
                    RxHttp.get("sign/sign")
                            .set("uid", uid)
                            .asResponse(SignBean.class)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bean -> {
                                // The reply is observed on the main thread, so the grid and the
                                // popup can be changed here. A null reply is ignored.
                                if (bean != null) {
                                    // A count of 0 or less changes nothing.
                                    if (bean.getNum() > 0) {
                                        setSignedDays(bean.getNum());
                                        PlaybackPrefs.getInstance().setSignSum(bean.getNum());
                                        // Reaching 7, 14 or 21 days unlocks a reward book
                                        if(bean.getNum()==7){
                                            // The posted value shows which tier was reached: 7
                                            // days posts 1, 14 posts 2 and 21 posts 3. Any other
                                            // count keeps the popup open.
                                            EventBus.getDefault().post(new IntValue(1));
                                            dismiss();
                                        }else if(bean.getNum()==14){
                                            EventBus.getDefault().post(new IntValue(2));
                                            dismiss();
                                        }else if(bean.getNum()==21){
                                            EventBus.getDefault().post(new IntValue(3));
                                            dismiss();
                                        }
                                    }

                                }
                            }, (OnError) info -> SmartToast.show(info.getErrorMsg()));

                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_sign);
    }

    public class SignAdapter extends BaseQuickAdapter<SignBean, BaseViewHolder> {

        public SignAdapter() {
            super(R.layout.item_sign, signBeans);
        }

        @Override
        protected void convert(BaseViewHolder holder, SignBean item) {
            // Shows the day number, which is the position plus one, so cell 0 reads 1.
            holder.setText(R.id.tv_sign_sum, (holder.getAdapterPosition() + 1) + "");
            RelativeLayout ry_sign = holder.getView(R.id.ry_audio);
            // Done cells take the done colour and show the date and the done mark. Cells that are
            // not done show either a gift or a plain day.
            if (item.getIsDone() == 1) {
                holder.setBackgroundColor(R.id.ry_audio, mContext.getResources().getColor(R.color.color1db8d7));
                holder.setVisible(R.id.tv_sign_date, true);
                holder.setGone(R.id.tv_sign_date_bottom, false);
                holder.setVisible(R.id.iv_sign_done, true);
                holder.setVisible(R.id.tv_sign_top, true);
                holder.setGone(R.id.iv_sign_gift, false);

                // Positions 0 and 6 are the ends of the top row. The drawable set here replaces
                // the colour background set above, which is why it comes afterwards.
                if (holder.getAdapterPosition() == 0) {
                    ry_sign.setBackground(mContext.getResources().getDrawable(R.drawable.bg_sign_date_frist_done));
                } else if (holder.getAdapterPosition() == 6) {
                    ry_sign.setBackground(mContext.getResources().getDrawable(R.drawable.bg_sign_date_last_done));
                }

            } else {
                // Every seventh day is a gift cell: positions 6, 13 and 20 are days 7, 14 and 21,
                // the counts that post a reward after signing in.
                if ((holder.getAdapterPosition() + 1) % 7 == 0) {
                    holder.setVisible(R.id.iv_sign_gift, true);
                    holder.setGone(R.id.tv_sign_date_bottom, false);
                    holder.setGone(R.id.iv_sign_done, false);
                    holder.setGone(R.id.tv_sign_top, false);
                    holder.setGone(R.id.tv_sign_date, false);
                } else {
                    holder.setVisible(R.id.tv_sign_top, true);
                    holder.setGone(R.id.iv_sign_gift, false);
                    holder.setVisible(R.id.tv_sign_date, false);
                    holder.setGone(R.id.tv_sign_date_bottom, true);
                    holder.setGone(R.id.iv_sign_done, false);
                    holder.setBackgroundColor(R.id.ry_audio, mContext.getResources().getColor(R.color.color5eb4eb));
                }

                // As in the done branch, the ends of the top row get shaped backgrounds that
                // override the colour.
                if (holder.getAdapterPosition() == 0) {
                    ry_sign.setBackground(mContext.getResources().getDrawable(R.drawable.bg_sign_date_frist));
                } else if (holder.getAdapterPosition() == 6) {
                    ry_sign.setBackground(mContext.getResources().getDrawable(R.drawable.bg_sign_date_last));
                }
            }
            holder.setOnClickListener(R.id.ry_audio, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * Rebuilds all 21 cells from signedDays, and day i counts as done when i is at most
     * signedDays. With 3, days 1 to 3 are done and 4 to 21 are not; 0 leaves all open, and
     * anything over 21 marks all done. Clearing the list first stops repeated calls from growing
     * it.
     */
    void refreshSignDays() {
        signBeans.clear();
        for (int i = 1; i < 22; i++) {
            SignBean signBean = new SignBean();
            if (i < signedDays + 1) {
                signBean.setIsDone(1);
            } else {
                signBean.setIsDone(0);
            }
            signBeans.add(signBean);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The grid is filled through this method both by callers and by the sign reply, so the stored
     * count and the cells stay in step.
     */
    public void setSignedDays(int signedDays) {
        this.signedDays = signedDays;
        refreshSignDays();
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }
}
