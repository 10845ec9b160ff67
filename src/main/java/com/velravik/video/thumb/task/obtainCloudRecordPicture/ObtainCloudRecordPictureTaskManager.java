/*
 * Process-wide manager for cloud record thumbnail tasks, reached through a lazily made singleton
 * that can be swapped. Its overrides pass through to the base class, and release only clears the
 * task list, leaving the executor and submitted tasks alone. Builder makes separate instances that
 * become the singleton only through setSingleInstance.
 */
package com.velravik.video.thumb.task.obtainCloudRecordPicture;

import com.velravik.video.thumb.task.BaseObtainFrameTaskManager;

public class ObtainCloudRecordPictureTaskManager extends BaseObtainFrameTaskManager<ObtainCloudRecordPictureTask> {

    private static  volatile ObtainCloudRecordPictureTaskManager mInstance;

    private ObtainCloudRecordPictureTaskManager() {
    }

    public static ObtainCloudRecordPictureTaskManager getInstance(){
        // Double-checked locking; the volatile field makes the finished instance visible to other
        // threads.
        if (mInstance == null){
            synchronized (ObtainCloudRecordPictureTaskManager.class){
                if (mInstance == null){
                    mInstance = new ObtainCloudRecordPictureTaskManager();
                }
            }
        }
        return  mInstance;
    }

    /**
     * Replaces what getInstance returns from then on; null makes the next getInstance build a
     * fresh one.
     */
    public static void setSingleInstance(ObtainCloudRecordPictureTaskManager manager) {
        mInstance = manager;
    }

    @Override
    public void setMaxSize(int maxSize) {
        super.setMaxSize(maxSize);
    }

    @Override
    public void executorTask(ObtainCloudRecordPictureTask task) {
        super.executorTask(task);
    }

    @Override
    public boolean taskExecuteOver(ObtainCloudRecordPictureTask task) {
        return super.taskExecuteOver(task);
    }

    @Override
    public void release() {
        if (null != mRunningTaskList){
            mRunningTaskList.clear();
        }
    }

    public static class Builder {

        private int maxSize;

        public  Builder() {
        }

        public  Builder setMaxSize(int maxSize){
            this.maxSize = maxSize;
            return this;
        }

        /**
         * Without setMaxSize the manager gets a max size of 0, the int default.
         */
        public ObtainCloudRecordPictureTaskManager builder(){
            ObtainCloudRecordPictureTaskManager manager = new ObtainCloudRecordPictureTaskManager();
            manager.setMaxSize(maxSize);
            return  manager;
        }
    }
}
