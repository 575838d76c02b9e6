/*
 * Shows the "me" profile screen. It has a header with the signed-in user's avatar, nickname,
 * birthday and sex icon, a horizontal strip of played videos, and rows that open the settings,
 * mall, history, downloads, collection, invite and address screens. ButterKnife fills the view
 * fields in onCreateView and clears them in onDestroyView, and onAttach keeps the host Activity
 * for later intents. Each onResume reloads the video list from VideoService into lastPlayList,
 * which the adapter shares by reference, and redraws the header from UserManager, so changes made
 * on other screens show on return. Several actions check UserManager.isPasswordSaved and send
 * signed-out users to LoginActivity instead.
 */
package com.melmebex.garden.interestgarden.ui.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.BaseWebViewActivity;
import com.melmebex.garden.interestgarden.base.IPresenter;
import com.melmebex.garden.interestgarden.base.fragment.BaseImmersionFragment;
import com.melmebex.garden.interestgarden.helper.ImageLoader2;
import com.melmebex.garden.interestgarden.helper.UserManager;
import com.melmebex.garden.interestgarden.model.User;
import com.melmebex.garden.interestgarden.model.VideoBean;
import com.melmebex.garden.interestgarden.service.VideoService;
import com.melmebex.garden.interestgarden.ui.LoginActivity;
import com.melmebex.garden.interestgarden.ui.anim.AnimPlayActivity;
import com.melmebex.garden.interestgarden.ui.mall.MallActivity;
import com.melmebex.garden.interestgarden.ui.me.setting.SettingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人界面
 */
public class MeFragment extends BaseImmersionFragment {

    @BindView(R.id.iv_me_head)
    ImageView ivMeHead;
    @BindView(R.id.iv_me_username)
    TextView ivMeUsername;//名字
    @BindView(R.id.iv_me_date)
    TextView ivMeDate;//日期
    @BindView(R.id.iv_me_sex)
    ImageView ivMeSex;//性别，
    @BindView(R.id.iv_me_modify)
    ImageView ivMeModify;//更多，修改个人信息
    @BindView(R.id.rl_me_mall)
    RelativeLayout rlMeMall;
    @BindView(R.id.ry_me_head)
    RelativeLayout ryMeHead;
    @BindView(R.id.iv_me_play_more)
    ImageView ivMePlayMore;//全部播放历史
    @BindView(R.id.rl_me_last_play)
    RelativeLayout rlMeLastPlay;
    @BindView(R.id.ry_last_play)
    RecyclerView ryLastPlay;
    @BindView(R.id.iv_me_dowm_more)
    ImageView ivMeDowmMore;//下载详情
    @BindView(R.id.rl_me_down)
    RelativeLayout rlMeDown;
    @BindView(R.id.rl_me_setting)
    RelativeLayout rlMeSetting;
    @BindView(R.id.iv_me_colletion_more)
    ImageView ivMeColletionMore;// 收藏详情
    @BindView(R.id.rl_me_colletion)
    RelativeLayout rlMeColletion;
    @BindView(R.id.rl_me_invite)
    RelativeLayout rlMeInvite;
    @BindView(R.id.rl_me_address)
    RelativeLayout rlMeAddress;

    /**
     * Created in initView. onResume calls notifyDataSetChanged on it, so it must exist before the
     * first resume.
     */
    private LastPlayAdapter lastPlayAdapter;
    /**
     * This same list instance is handed to LastPlayAdapter, so it is only cleared and refilled,
     * never reassigned. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<VideoBean> lastPlayList = new ArrayList<>();
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView. Unbinding it a second
     * time throws IllegalStateException.
     */
    Unbinder unbinder;
    private User user;
    /**
     * Host Activity captured in onAttach. It serves as the Context for the first head image load,
     * the settings intent and the invite web page.
     */
    private Activity activity;
    private View headerView;
    View rootView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_layout;
    }


    /**
     * Lays the recycler out horizontally and attaches the shared-list adapter. The fixed remote
     * image loaded here is replaced on every onResume, either by the user's avatar or by an empty
     * path.
     */
    @Override
    protected void initView(View view) {
        ImageLoader2.getInstance().displayHeadImage(activity, "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=2764344296,2596140778&fm=26&gp=0.jpg", ivMeHead);
        lastPlayAdapter = new LastPlayAdapter();
        LinearLayoutManager layoutManage = new LinearLayoutManager(getActivity());
        layoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        ryLastPlay.setLayoutManager(layoutManage);
        ryLastPlay.setAdapter(lastPlayAdapter);
    }

    @Override
    protected void initData() {

    }

    /**
     * Settings, mall, history, downloads and address open directly. Head, modify, collection and
     * invite first check isPasswordSaved: when it is false they open LoginActivity, otherwise
     * their own target screen.
     */
    @Override
    protected void initListenerAddData() {
        rlMeSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity,SettingActivity.class));//设置
            }
        });
        rlMeMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MallActivity.class));//商城
            }
        });
        ivMePlayMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, HistoryActivity.class));//全部历史记录
            }
        });
        ivMeDowmMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MyDownActivity.class));//下载详情
            }
        });

        // The head and the modify button lead to the same two places; only the order of the
        // branches differs.
        ivMeHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.isPasswordSaved()) {
                    startActivity(new Intent(mContext, ModifyActivity.class));//修改信息

                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));

                }

            }
        });
        ivMeModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.isPasswordSaved()) {
                    startActivity(new Intent(mContext, LoginActivity.class));

                } else {
                    startActivity(new Intent(mContext, ModifyActivity.class));//修改信息

                }
            }
        });

        ivMeColletionMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.isPasswordSaved()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    startActivity(new Intent(mContext, MyCollectionActivity.class));//我的收藏
                }
            }
        });

        rlMeInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.isPasswordSaved()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    // getCurrentUser is assumed non-null once isPasswordSaved is true. The id
                    // becomes the userId query parameter of the share page, which opens in the
                    // in-app web view.
                    int user_id = UserManager.getCurrentUser().getUser_id();
                    String shareUrl = "http://share.example:90/share/?userId=" + user_id;
                    BaseWebViewActivity.startToWeb(activity, "邀请好友",shareUrl);
                }
            }
        });
        rlMeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AddressActivity.class));//我的地址
            }
        });
    }


    /**
     * No presenter; the fragment reads UserManager and VideoService directly.
     */
    @Override
    protected IPresenter getPresenter() {
        return null;
    }


    /**
     * The cast throws ClassCastException if the fragment is attached through a Context that is not
     * an Activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * Runs on every return to the screen. A null from getAllVideos leaves the previous list on
     * screen, while an empty list clears it.
     */
    @Override
    public void onResume() {
        super.onResume();
        List<VideoBean> allVideos = VideoService.getInstance().getAllVideos();
        if (allVideos != null) {
            lastPlayList.clear();
            lastPlayList.addAll(allVideos);
            lastPlayAdapter.notifyDataSetChanged();
        }

        if (UserManager.isPasswordSaved()) {
            User user = UserManager.getCurrentUser();
            ImageLoader2.getInstance().displayHeadImage(mContext, user.getAvatar(), ivMeHead);
            ivMeUsername.setText(user.getUser_nickname());
            ivMeDate.setText(user.getBirthday());
            // Only sex 1 shows the man icon; 2, 0 or any other value shows the women icon.
            if (user.getSex() == 1) {
                ivMeSex.setImageResource(R.mipmap.icon_man);
            } else {
                ivMeSex.setImageResource(R.mipmap.icon_women);
            }
        } else {
            // The signed-out branch leaves ivMeSex untouched, so it keeps whatever icon an earlier
            // signed-in resume set.
            ImageLoader2.getInstance().displayHeadImage(mContext, "", ivMeHead);
            ivMeUsername.setText("请登录");
            ivMeDate.setText("请点击头像登录");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * unbind sets every bound field to null, so no callback may touch them after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    /**
     * Gives this screen dark status-bar text on a white status bar.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).init();
    }

    /**
     * An inner, non-static class, so it can pass lastPlayList to the base adapter and call the
     * fragment's startActivity. Each row uses me_last_play_item.
     */
    public class LastPlayAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {
        public LastPlayAdapter() {
            super(R.layout.me_last_play_item, lastPlayList);
        }

        /**
         * Sets the title and makes the icon open AnimPlayActivity for that video. It then loads
         * the thumbnail with rounded corners, using 8 as the corner value.
         */
        @Override
        protected void convert(BaseViewHolder helper, VideoBean item) {
            helper.setText(R.id.tv_menu_text, item.getPost_title());
            // Looked up once per bind; the thumbnail load at the end of this method targets this
            // view.
            final ImageView imageView = helper.itemView.findViewById(R.id.iv_menu_icon);
            helper.setOnClickListener(R.id.iv_menu_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(MeFragment.this.getContext(), AnimPlayActivity.class);
                    // Sends the bound item's category id, its category name under the key
                    // FileName, and its video id.
                    intent.putExtra("categoryId",item.getCategory_id());
                    intent.putExtra("FileName",item.getCategory_name());
                    intent.putExtra("videoId", item.getVideo_id());
                    startActivity(intent);
                }
            });
            ImageLoader2.getInstance().displayRoundTransformed(MeFragment.this.getActivity(), item.getThumbnail(), imageView, 8);
        }
    }

}
