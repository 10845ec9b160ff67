/*
 * Base type for a runnable frame-fetching task that carries a string tag and a link to the manager
 * that runs it. Subclasses supply frame handling, running state and release, while the manager
 * relies on equals, which compares tags only, to spot a task already in its list.
 */
package com.velravik.video.thumb.task;

public abstract class AbstractObtainFrameTask<T extends AbstractObtainFrameTask<T>> implements  Runnable {

    protected String mTag;

    protected BaseObtainFrameTaskManager<T> mTaskManager;

    public abstract void release();

    public abstract void notifyToUpdate(String tag);

    public  abstract boolean isRunning();

    public  abstract  boolean handlerData(int channel, int format, long timeStamp, boolean isKeyFrame,byte[] data);

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }

    public void setTaskManager(BaseObtainFrameTaskManager<T> taskManager){
        mTaskManager = taskManager;
    }
    public BaseObtainFrameTaskManager<T>  getTaskManager(){
        return mTaskManager;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null){
            return false;
        }
       if (o instanceof AbstractObtainFrameTask){
           String targetTag =  ((AbstractObtainFrameTask) o).getTag();
          if (targetTag == null){
             return false;
          }
          return targetTag.equals(getTag());
       }
       return  false;
    }
}
