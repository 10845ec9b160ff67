/*
 * Keeps a list of tasks and runs them on a lazily built thread pool, allowing one list entry per
 * tag. executorTask makes itself the task's manager, skips or replaces a task with the same tag,
 * then submits it. Tasks call taskExecuteOver to leave the list when they end, and release only
 * empties the list without stopping work already submitted.
 */
package com.velravik.video.thumb.task;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public  class BaseObtainFrameTaskManager<T extends AbstractObtainFrameTask<T>>   {

    public static final String TAG = "BaseObtainFrameTaskManager";

    private static final int DEFAULT_MAX_TASK_SIZE = 3;
    private int mMaxSize =DEFAULT_MAX_TASK_SIZE;
    public ExecutorService mExecutor;

    public CopyOnWriteArrayList<T> mRunningTaskList =  new CopyOnWriteArrayList<T>();

    public void  setMaxSize(int maxSize){
        mMaxSize = maxSize;
    }

    public void executorTask(T task){

        task.setTaskManager(this);

        if ( mRunningTaskList == null) {
            mRunningTaskList = new CopyOnWriteArrayList<>();
        }
        //1.在线程列表中有则判断线程是否运行，已运行则不再执行，否则将该线程再次执行
        if (mRunningTaskList.contains(task)){
            int index = mRunningTaskList.indexOf(task);
            T existTask =  mRunningTaskList.get(index);
            // Replacing the idle entry keeps in the list the instance about to run, so the next
            // duplicate check reads that instance's isRunning.
            if (existTask.isRunning()){
                return;
            }else{
                mRunningTaskList.remove(index);
                mRunningTaskList.add(task);
            }
        }else {//2.不在线程列表中直接加入线程池
            mRunningTaskList.add(task);
        }
        if (null == mExecutor) {
            // Pool of 2 core and 3 max threads with a queue of 10; once all threads are busy and
            // the queue is full, the oldest queued task is dropped unrun, and its list entry stays
            // until a task with the same tag replaces it or release clears it.
            mExecutor = new ThreadPoolExecutor(DEFAULT_MAX_TASK_SIZE-1, DEFAULT_MAX_TASK_SIZE
                    , 5L, TimeUnit.SECONDS,new LinkedBlockingQueue<Runnable>(10),
                    new  ThreadPoolExecutor.DiscardOldestPolicy());
        }
        mExecutor.execute(task);
    }

    public boolean taskExecuteOver(T task) {
        if (null != mRunningTaskList ) {
           return  mRunningTaskList.remove(task);
        }
        return false;
    }

    public void release(){
        if (null != mRunningTaskList){
            mRunningTaskList.clear();
        }
    }
}
