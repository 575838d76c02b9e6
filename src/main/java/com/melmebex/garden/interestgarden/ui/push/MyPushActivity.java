/*
 * Handles a tapped push notification by reading routing keys from its extras, opening the matching
 * screen and then finishing itself. onMessage parses the body JSON and collects page, ids, names,
 * type and image from the extra map, using empty strings as defaults. It then branches on page
 * values "1" to "7", and any other value goes to MainActivity. Page "5" instead fetches the
 * category's articles and hands them to playVideoList, which starts audio playback and opens the
 * player. Bad JSON or a failed number parse sends the user to MainActivity with an error toast.
 */
package com.melmebex.garden.interestgarden.ui.push;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.gyf.immersionbar.ImmersionBar;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.provider.SongInfo;
import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.helper.UserManager;
import com.melmebex.garden.interestgarden.base.baseControl.OnError;
import com.melmebex.garden.interestgarden.model.AudioSource;
import com.melmebex.garden.interestgarden.model.CategoryBean;
import com.melmebex.garden.interestgarden.model.User;
import com.melmebex.garden.interestgarden.model.VideoBean;
import com.melmebex.garden.interestgarden.ui.MainActivity;
import com.melmebex.garden.interestgarden.ui.anim.AnimMoreActivity;
import com.melmebex.garden.interestgarden.ui.anim.AnimPlayActivity;
import com.melmebex.garden.interestgarden.ui.book.BookDetailActivity;
import com.melmebex.garden.interestgarden.ui.book.BookReadingActivity;
import com.melmebex.garden.interestgarden.ui.story.AudioPlayActivity;
import com.melmebex.garden.interestgarden.ui.story.StoryDetailActivity;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class MyPushActivity extends UmengNotifyClickActivity {
    /**
     * Log tag: the fully qualified class name.
     */
    private static String TAG = MyPushActivity.class.getName();

    private Context context;
    private UMessage pushMessage;
    private Intent[] intents = new Intent[0];

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Stored for the intents built in onMessage, which therefore depend on onCreate having run
        // first.
        context = this;
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .barColor(R.color.colorbff0ff)
                .init();
        // Shows a loading layout while onMessage decides where to go.
        setContentView(R.layout.activity_loding_layout);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // The push payload arrives as a JSON string under the body extra; when it is missing,
        // nothing is started and this activity is not finished here.
        String msg = intent.getStringExtra("body");
        Log.i(TAG, "收到消息：msg：-------->  " + msg);
        if (msg != null) {

            try {
                pushMessage = new UMessage(new JSONObject(msg));
            } catch (JSONException e) {
                // Unparseable JSON falls back to MainActivity in a new task, finishes this screen
                // and shows the bad-parameters toast.
                Intent i = new Intent(context, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
                com.coder.zzq.smartshow.toast.SmartToast.show("参数有误");
                e.printStackTrace();
                return;
            }
            // Every routing value defaults to an empty string, so a key absent from extra behaves
            // like an empty value below; an empty page matches no branch and opens MainActivity.
            String page = "";
            String videoId = "";
            String videoName = "";
            String categoryId = "";
            String categoryName = "";
            String type = "";
            String zoneId = "";
            String zoneName = "";
            String categoryImg = "";
            // extra is the custom key-value map carried by the push; a null or empty map keeps all
            // defaults.
            HashMap<String, String> extra = (HashMap<String, String>) pushMessage.extra;
            if (extra != null && extra.size() > 0) {
                if (extra.containsKey("page")) {
                    page = extra.get("page");
                }
                if (extra.containsKey("videoId")) {
                    videoId = extra.get("videoId");

                }
                if (extra.containsKey("videoName")) {
                    videoName = extra.get("videoName");

                }
                if (extra.containsKey("categoryId")) {
                    categoryId = extra.get("categoryId");

                }
                if (extra.containsKey("categoryName")) {
                    categoryName = extra.get("categoryName");
                }

                if (extra.containsKey("type")) {
                    type = extra.get("type");
                }

                if (extra.containsKey("zoneId")) {
                    zoneId = extra.get("zoneId");
                }
                if (extra.containsKey("zoneName")) {
                    zoneName = extra.get("zoneName");
                }
                if (extra.containsKey("categoryImg")) {
                    categoryImg = extra.get("categoryImg");

                }

            }
            Log.i(TAG, "收到消息：msg：-------->  " + extra);
            Log.i(TAG, "收到消息：msg：-------->  page:" + page + "videoId:" + videoId);
            try {
                // Numeric extras are parsed with Integer.parseInt: for example, page "2" with
                // videoId "" or "abc" throws NumberFormatException, and the catch below turns that
                // into the MainActivity fallback.
                if (page.equals("1")) {
                    Intent i = new Intent(context, MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } else if (page.equals("2")) {
                    Intent intent1 = new Intent(context, AnimPlayActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.putExtra("categoryId", Integer.parseInt(categoryId));
                    intent1.putExtra("FileName", categoryName);
                    intent1.putExtra("videoId", Integer.parseInt(videoId));
                    startActivity(intent1);
                } else if (page.equals("3")) {
                    Intent intent1 = new Intent(context, StoryDetailActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.putExtra("categoryId", Integer.parseInt(categoryId));
                    intent1.putExtra("categoryImg", categoryImg);
                    intent1.putExtra("categoryName", categoryName);
                    startActivity(intent1);
                } else if (page.equals("4")) {
                    Intent intent1 = new Intent(context, BookDetailActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.putExtra("categoryId", Integer.parseInt(categoryId));
                    intent1.putExtra("categoryImg", categoryImg);
                    intent1.putExtra("categoryName", categoryName);
                    startActivity(intent1);
                } else if (page.equals("5")) {
                    // userId stays 0 unless a password is saved; in that case the current user's
                    // id is sent with the article request.
                    int userId = 0;
                    if (UserManager.isPasswordSaved()) {
                        User user = UserManager.getCurrentUser();
                        userId = user.getUser_id();
                    }
                    // Copies are needed because videoId and categoryId are reassigned above, and a
                    // lambda can only capture effectively final locals; they are parsed only when
                    // the response arrives.
                    String finalVideoId = videoId;
                    String finalCategoryId = categoryId;
                    // The request is asynchronous: finish() below runs right after subscribing,
                    // and playback and the player screen start later from the callback if the
                    // response is non-null.
                    RxHttp.get("partition/articles")
                            .set("category_id", categoryId)
                            .set("user_id", userId)
                            .asResponse(CategoryBean.class)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(data -> {
                                if (data != null) {
                                    playVideoList(data.getList(), Integer.parseInt(finalVideoId), Integer.parseInt(finalCategoryId));
                                }
                            }, (OnError) error -> {
                                int errorcode = error.getErrorCode();
                            });

                } else if (page.equals("6")) {
                    Intent intent1 = new Intent(context, BookReadingActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.putExtra("videoId", Integer.parseInt(videoId));
                    intent1.putExtra("videoName", videoName);
                    intent1.putExtra("CATEGORYID", Integer.parseInt(categoryId));
                    startActivity(intent1);
                } else if (page.equals("7")) {
                    Intent intent1 = new Intent(context, AnimMoreActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.putExtra("name", zoneName);
                    intent1.putExtra("id", Integer.parseInt(zoneId));
                    intent1.putExtra("type", Integer.parseInt(type));
                    startActivity(intent1);
                } else {
                    Intent i = new Intent(context, MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
                // Reached after any branch that throws nothing, so this activity closes once the
                // target screen has been started or the request sent.
                finish();
            } catch (Exception e) {
                // Any exception in the branches, such as a failed number parse, lands here:
                // MainActivity is opened instead and the toast reports bad parameters.
                Intent i = new Intent(context, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
                com.coder.zzq.smartshow.toast.SmartToast.show("参数有误");
            }
            Log.i(TAG, msg);
        }
    }

    /**
     * Puts content on the system clipboard as a plain-text clip labelled "Label", replacing the
     * current primary clip.
     */
    public void copyToClipboard(String content) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", content);
        clipboardManager.setPrimaryClip(clipData);
    }

    private void handleIntent(Intent intent, boolean onCreate) {

    }

    /**
     * Starts playback of a category's list at the requested item and opens the player; a null or
     * empty list does nothing.
     */
    public void playVideoList(List<VideoBean> audioBeans, int videoId, int categoryId) {
        if (audioBeans != null && audioBeans.size() > 0) {
            // Every bean gets categoryId. index ends as the position, found via indexOf, of the
            // last bean whose id equals videoId, or 0 when none match; for example, ids 10, 11, 12
            // with videoId 12 give index 2.
            int index = 0;
            for (VideoBean bean : audioBeans) {
                bean.setCategory_id(categoryId);
                if (bean.getVideoID() == videoId) {
                    index = audioBeans.indexOf(bean);
                }
            }
            List<SongInfo> infos = new ArrayList<>();
            // The SongInfo list is read with the same index, so it must hold at least index + 1
            // items; the selected song is both the start point given to StarrySky and the extra
            // passed to AudioPlayActivity.
            infos = AudioSource.getInstance().getAudioBeans(audioBeans);
            SongInfo songInfo = infos.get(index);
            StarrySky.with().playMusic(infos, index);
            // Started from the application context with FLAG_ACTIVITY_NEW_TASK; this still works
            // after this activity has finished, which it already has when the page "5" callback
            // runs.
            Intent intent1 = new Intent(getApplicationContext(), AudioPlayActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.putExtra("songInfo", songInfo);
            startActivity(intent1);
        }
    }

    /**
     * Scans every running app process and returns true when any process name equals proessName
     * exactly; a name that only shares a prefix does not match.
     */
    public static boolean isProcessRunning(Context context, String proessName) {
        boolean isRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : lists) {
            if (info.processName.equals(proessName)) {
                isRunning = true;
            }
        }
        return isRunning;
    }
}
