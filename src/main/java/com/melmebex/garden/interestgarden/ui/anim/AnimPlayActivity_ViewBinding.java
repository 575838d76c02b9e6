/*
 * Wires each @BindView field of AnimPlayActivity to its view by id when the activity is bound, and
 * sets every one of them back to null on unbind. The base binding is built first and released
 * first, so views the base class binds are handled there rather than here. Field names in the
 * messages match the activity's fields, so a renamed field or id must change in both places.
 */
package com.melmebex.garden.interestgarden.ui.anim;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.base.BaseActivity_ViewBinding;

public class AnimPlayActivity_ViewBinding<T extends AnimPlayActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public AnimPlayActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type, naming the field in the message.
        target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", AutoPlayNextVideo.class);
        target.flAnimPlay = Utils.findRequiredViewAsType(source, R.id.fl_anim_play, "field 'flAnimPlay'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ivAnimPlayBack = Utils.findRequiredViewAsType(source, R.id.iv_anim_play_back, "field 'ivAnimPlayBack'", ImageView.class);
        target.ivAnimPlayDown = Utils.findRequiredViewAsType(source, R.id.iv_anim_play_down, "field 'ivAnimPlayDown'", ImageView.class);
        target.ivAnimPlayListener = Utils.findRequiredViewAsType(source, R.id.iv_anim_play_listener, "field 'ivAnimPlayListener'", ImageView.class);
        target.ivAnimPlayLock = Utils.findRequiredViewAsType(source, R.id.iv_anim_play_lock, "field 'ivAnimPlayLock'", ImageView.class);
        target.rlAnimPlayTop = Utils.findRequiredViewAsType(source, R.id.rl_anim_play_top, "field 'rlAnimPlayTop'", RelativeLayout.class);
        target.tvVideoInfo = Utils.findRequiredViewAsType(source, R.id.tv_video_info, "field 'tvVideoInfo'", TextView.class);
        target.tvSelectInfo = Utils.findRequiredViewAsType(source, R.id.tv_select_info, "field 'tvSelectInfo'", TextView.class);
        target.rlAnimPlayList = Utils.findRequiredViewAsType(source, R.id.rl_anim_play_list, "field 'rlAnimPlayList'", RelativeLayout.class);
        target.ivAnimPlayShare = Utils.findRequiredViewAsType(source, R.id.iv_anim_play_share, "field 'ivAnimPlayShare'", ImageView.class);
        target.ivAnimPlayLike = Utils.findRequiredViewAsType(source, R.id.iv_anim_play_like, "field 'ivAnimPlayLike'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        // The target is read into a local before the base unbind runs, so these fields can still
        // be cleared afterwards.
        super.unbind();

        // Nulling the fields drops the activity's references to its views; any use of them after
        // unbind sees null.
        target.videoplayer = null;
        target.flAnimPlay = null;
        target.recyclerView = null;
        target.ivAnimPlayBack = null;
        target.ivAnimPlayDown = null;
        target.ivAnimPlayListener = null;
        target.ivAnimPlayLock = null;
        target.rlAnimPlayTop = null;
        target.tvVideoInfo = null;
        target.tvSelectInfo = null;
        target.rlAnimPlayList = null;
        target.ivAnimPlayShare = null;
        target.ivAnimPlayLike = null;
    }
}
