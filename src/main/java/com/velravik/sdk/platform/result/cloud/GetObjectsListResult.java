/*
 * Converts an object-list response into FileObject entities and sorts them. createBy copies each
 * body entry, maps the numeric type through FileObjectType and scales the creation time, then
 * passes the list to sortList with the system order. The SortBySys comparator puts higher type
 * numbers first and newer items first within a type. The list stays null unless the code is 0 and
 * the body exists.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.FileObjectSortMethod;
import com.velravik.sdk.platform.constant.cloud.FileObjectType;
import com.velravik.sdk.platform.entity.cloud.FileObject;
import com.velravik.sdk.platform.response.cloud.GetObjectsListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetObjectsListResult extends PlatformApiResult<GetObjectsListResponse> {
    private List<FileObject> fileObjectList;

    public GetObjectsListResult(GetObjectsListResponse response) {
        super(response);
        createBy(response);
    }

    public List<FileObject> getFileObjectList() {
        return fileObjectList;
    }

    public void setFileObjectList(List<FileObject> fileObjectList) {
        this.fileObjectList = fileObjectList;
    }

    @Override
    public void createBy(GetObjectsListResponse response) {
        List<GetObjectsListResponse.Body> body = response.body;
        if (response.getCode() == 0 && body != null) {
            fileObjectList = new ArrayList<FileObject>();
            for (GetObjectsListResponse.Body info : body) {
                FileObject fileObj = new FileObject();
                fileObj.setId(info.id);
                fileObj.setFileName(info.object_name);
                fileObj.setDirId(info.pre_dir_id);
                fileObj.setFileSize(info.object_size);
                fileObj.setFileType(FileObjectType.getType(info.object_type));
                fileObj.setSuffix(info.flag);
                // Multiplying by 1000L treats create_time as seconds and stores milliseconds, so
                // 1700000000 becomes 1700000000000; the long literal keeps the product in long
                // arithmetic.
                fileObj.setCreateTime(info.create_time * 1000L);
                fileObj.setCloudObjectName(info.cloud_object_name);
                fileObjectList.add(fileObj);
            }
            fileObjectList = sortList(fileObjectList, FileObjectSortMethod.SORT_BY_SYS);
        }
    }

    /**
     * Sorts in place and returns the same list, and any method other than SORT_BY_SYS leaves the
     * order unchanged.
     */
    private List<FileObject> sortList(List<FileObject> values, FileObjectSortMethod method) {
        if (FileObjectSortMethod.SORT_BY_SYS == method) {
            Collections.sort(values, new SortBySys());
        }
        return values;
    }

    class SortBySys implements Comparator<FileObject> {

        @Override
        public int compare(FileObject o1, FileObject o2) {
            int type = o1.getFileType().getNum() - o2.getFileType().getNum();
            if (type != 0) {
                // Negating the difference gives descending type order: types 1 and 2 give -1,
                // which negated is 1, so the type-2 object sorts first.
                return -type;
            }
            if (o1.getCreateTime() > o2.getCreateTime()) {
                return -1;
            } else if (o1.getCreateTime() < o2.getCreateTime()) {
                return 1;
            }
            return 0;
        }
    }
}
