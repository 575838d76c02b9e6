package com.melmebex.garden.interestgarden.service;

import com.melmebex.garden.interestgarden.base.BaseApplication;
import com.melmebex.garden.interestgarden.base.baseControl.AppConstant;
import com.melmebex.garden.interestgarden.database.greenDao.db.GardenDaoSession;
import com.melmebex.garden.interestgarden.database.greenDao.db.VideoBeanDao;
import com.melmebex.garden.interestgarden.model.VideoBean;
import com.melmebex.garden.interestgarden.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoService {
    static GardenDaoSession daoSession;
    private static VideoService instance;
    private VideoService(){

    }
    public static VideoService getInstance() {

        if (instance==null){
            instance=new VideoService();
        }
        if (daoSession==null){
            daoSession = BaseApplication.getApplication().getDaoSession();
        }
        return instance;
    }
    /**
     * Keeps the stored isLocal and isDown when a video is saved again, so download state survives.
     */
    public void saveVideo(VideoBean v){
        VideoBean home=getVideo(v.getVideoID());
        if (home!=null){
            v.setIsLocal(home.getIsLocal());
            v.setIsDown(home.getIsDown());
            daoSession.delete(home);
            v.setId(null);
            daoSession.insert(v);
        }else {
            daoSession.insertOrReplace(v);
        }

    }



    /**
     * Same as saveVideo, but the incoming flags replace the stored ones.
     */
    public void replaceVideo(VideoBean v){
        VideoBean home=getVideo(v.getVideoID());
        if (home!=null){
            daoSession.delete(home);
            v.setId(null);
            daoSession.insert(v);
        }else {
            daoSession.insertOrReplace(v);
        }

    }
    /**
     * 根据视频id查询视频，查询出错时返回null
     */
    private VideoBean getVideo(int videoid) {

        VideoBean o=null;
        // An IllegalArgumentException from the query yields null; other exceptions still
        // propagate.
        try {
            o = daoSession.queryBuilder(VideoBean.class)
                    .where(VideoBeanDao.Properties.VideoId.eq(videoid))
                    .unique();
        }catch (IllegalArgumentException e){

        }


        return o;
    }


    /**
     * 删除视频
     *
     */
    public void deleteVideo(int id) {
        VideoBean v=getVideo(id);

        // Id 0 is never deleted, even if a row matches it.
        if (v!=null&&id!=0){
            daoSession.delete(v);
        }

    }

    public void touchVideo(VideoBean v) {
    }


    public void updateLastTime(int id,long lasttime){
        VideoBean b= getVideo(id);
        if (b==null){
            // A missing record becomes a new bean holding only lasttime.
            b=new VideoBean();
        }
        b.setLasttime(lasttime);
        daoSession.insertOrReplace(b);
    }

    /**
     * 查询所有视频
     */
    public List<VideoBean> getAllVideos() {
        return daoSession.queryBuilder(VideoBean.class)
                .orderDesc(VideoBeanDao.Properties.Id)
                .list();
    }

    /**
     * 查询所有已下载的视频，本地文件已不存在的记录会被删除
     */
    public ArrayList<VideoBean> getDownloadedVideos() {
        List<VideoBean> as = daoSession.queryBuilder(VideoBean.class)
                .where(VideoBeanDao.Properties.IsLocal.eq(1))
                .orderAsc()
                .list();
        List<VideoBean> tagVideos=new ArrayList<>();
        if (as!=null&&as.size()>0){
            for (VideoBean v: as
            ) {
                // The file name is the hash of the source URL, which can be negative: a hash of
                // -1234 gives "-1234.mp4".
                if (!FileUtils.isFileExists(AppConstant.DOWN_VIDEO_LOCATION+v.getSource().hashCode()+".mp4")) {
                    VideoService.getInstance().deleteVideo(v.getVideoID());
                    tagVideos.add(v);
                }
            }
            // Removed after the loop to avoid ConcurrentModificationException.
            as.removeAll(tagVideos);
        }


        // The cast relies on list() returning an ArrayList.
        return (ArrayList<VideoBean>) as;
    }
}
