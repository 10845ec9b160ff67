/*
 * Fetches and writes timed-task data for an IoT device through the SDK's device service, and turns
 * each raw platform response into a result type the caller chooses. Both reactive methods pass the
 * raw response through flatMap to a reflective constructor call on the given class. They then call
 * handle() on the new object before emitting it. timeTasksToBytes flattens task objects into the
 * single byte payload that controlTimeTask sends as its only command argument.
 */
package com.velravik.sdk.iotdevice.func.base;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.entity.AbstractTimeTask;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * <p>类描述：定时任务工具类。</p>
 */
public class TimeTaskUtil {

    /**
     * 定时任务获取通用方法，通过指定T来决定如何生产对应的Observable
     *
     * @param productId 品类id
     * @param deviceId  设备id
     * @param classCode 功能号id
     * @param tClass    具体Class类型
     */
    public static <T extends IotReportCmdResult> Observable<T> obtainTimeTask(int productId, String
            deviceId, String classCode, final Class<T> tClass) {
        // Nothing below runs until the returned Observable is subscribed. The raw report data is
        // then handed to the flatMap function once per emission.
        return Velravik.get().getIotDeviceService().getDeviceReportData(productId, deviceId, classCode)
                .flatMap(new Func1<GetDeviceReportDataResult, Observable<T>>() {
                    @Override
                    public Observable<T> call(GetDeviceReportDataResult getDeviceReportDataResult) {
                        // Exceptions thrown inside the flatMap function reach the subscriber as
                        // onError, not the caller of obtainTimeTask. The base class itself is
                        // rejected, so only a concrete subclass is ever instantiated.
                        if (tClass == null) {
                            throw new NullPointerException("null class passed to TimeTaskUtil obtainTimeTask");
                        } else if (tClass == IotReportCmdResult.class) {
                            throw new RuntimeException("can not pass IotReportCmdResult.class to TimeTaskUtil obtainTimeTask");
                        } else {
                            try {
                                // getConstructor finds only public constructors, so T must declare
                                // a public constructor taking exactly one
                                // GetDeviceReportDataResult. Otherwise the NoSuchMethodException
                                // is caught below.
                                Constructor constructor = tClass.getConstructor(new Class[]{GetDeviceReportDataResult.class});
                                T resultT = (T) constructor.newInstance(getDeviceReportDataResult);
                                // handle() runs before emission, so subscribers receive a result
                                // that is already processed. An unchecked exception from handle()
                                // also becomes onError.
                                resultT.handle();
                                return Observable.just(resultT);
                            } catch (NoSuchMethodException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            }
                            // Reached only after one of the four reflection exceptions was caught
                            // and printed. The subscriber then gets a generic error without the
                            // original cause.
                            return Observable.error(new RuntimeException("TimeTaskUtil obtainTimeTask exception"));
                        }
                    }
                });
    }

    /**
     * 定时任务列表转byte[]
     *
     * @param timeTasks 要转换的时间任务列表集合
     */
    public static byte[] timeTasksToBytes(List<? extends AbstractTimeTask> timeTasks) {
        // Tasks are concatenated in list order and null entries are skipped. Example: tasks
        // yielding 3 and 2 bytes give a 5-byte array with the first task's bytes first. An empty
        // list gives a zero-length array, and a null list throws.
        if (timeTasks != null) {
            List<Byte> byteList = new ArrayList<>();
            for (AbstractTimeTask timeTask : timeTasks) {
                if (timeTask != null) {
                    byte[] taskBytes = timeTask.convertThisToBytes();
                    for (int i = 0; i < taskBytes.length; i++) {
                        byteList.add(taskBytes[i]);
                    }
                }
            }

            // Copy the boxed bytes back into a primitive array of the exact total length.
            byte[] bytes = new byte[byteList.size()];
            for (int i = 0; i < byteList.size(); i++) {
                bytes[i] = byteList.get(i);
            }

            return bytes;
        } else {
            throw new NullPointerException("TimeTaskUtil timeTasksToBytes null parameter");
        }
    }

    /**
     * 设置/删除 定时任务接口通用接口
     *
     * @param productId 产品码
     * @param deviceId  设备id
     * @param classCode 功能号id
     * @param command   具体命令号
     * @param tClass    泛型参数对应的具体Class类型
     * @param <T>       指定范型参数
     */
    public static <T extends IotRunResult> Observable<T> controlTimeTask(int productId, String deviceId,
                                                                         String classCode, String command, final Class<T> tClass,
                                                                         List<? extends AbstractTimeTask> timeTasks) {
        // This runs when controlTimeTask is called, not on subscription, so a null task list
        // throws NullPointerException directly to the caller. All tasks travel as one byte array
        // inside a single-element argument list.
        List<byte[]> args = new ArrayList<>();
        args.add(timeTasksToBytes(timeTasks));

        // The three null arguments are passed straight to iotRunCmd. Only command, classCode and
        // the packed tasks vary per call.
        return Velravik.get().getIotDeviceService().iotRunCmd(productId, deviceId, command, classCode, null, null, null,
                args).flatMap(new Func1<IotRunCmdResult, Observable<T>>() {
            @Override
            public Observable<T> call(IotRunCmdResult iotRunCmdResult) {
                // Same reflective pattern as obtainTimeTask, but T needs a public constructor
                // taking one IotRunCmdResult, and the IotRunResult base class is refused.
                if (tClass == null) {
                    throw new NullPointerException("null class passed to TimeTaskUtil obtainTimeTask");
                } else if (tClass == IotRunResult.class) {
                    throw new RuntimeException("can not pass IotReportCmdResult.class to TimeTaskUtil obtainTimeTask");
                } else {
                    try {
                        Constructor constructor = tClass.getConstructor(new Class[]{IotRunCmdResult.class});

                        T tResult = (T) constructor.newInstance(iotRunCmdResult);
                        tResult.handle();
                        return Observable.just(tResult);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                    // Reached only when a reflection exception was caught. The cause is printed,
                    // not forwarded.
                    return Observable.error(new RuntimeException("TimeTaskUtil controlTimeTask exception"));
                }
            }
        });
    }
}
