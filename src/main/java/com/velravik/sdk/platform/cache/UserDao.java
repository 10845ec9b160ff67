/*
 * Persists User rows in the local database through the DbService base, keyed by accountName.
 * saveOrUpdateUser is the write path. A user marked logged in first clears the login flag on every
 * stored user, then the record is inserted or updated depending on whether its accountName is
 * already stored. When the database throws, lookups return null and writes only print the error.
 * Callers must therefore read null as either absent or failed.
 */
package com.velravik.sdk.platform.cache;

import android.content.Context;
import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.database.DbService;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;

import java.util.List;

/**
 * Singleton DAO over the local user table; the only instance is built lazily from the context held
 * by Velravik's builder.
 */
public class UserDao extends DbService {

    private static volatile UserDao mInstance;

    private UserDao(Context context){
        super(context);
    }

    /**
     * Double-checked locking on the volatile field builds one instance on first use, so Velravik's
     * builder must already hold a context by then.
     */
    public static UserDao getInstance(){
        if(mInstance == null){
            synchronized (UserDao.class){
                if(mInstance == null){
                    mInstance = new UserDao(Velravik.get().getBuilder().getContext());
                }
            }
        }

        return mInstance;
    }

    /**
     * 根据accountName推断是否需要更新当前用户的缓存<br>
     * 若果用户存在于本地则更新；若用户不存在于本地则新增。
     *
     * @param user
     */
    public void saveOrUpdateUser(User user){
        if(user == null){
            return;
        }

        // Stored login flags are cleared first so that, after the write, this user is the one left
        // marked logged in.
        if(user.isLogin()){
            updateAllUserOffline();
        }

        // An existing row is matched by accountName, and a failed lookup returns null and so falls
        // through to an insert.
        if(findUserByAccountName(user.getAccountName()) == null){
            save(user);
        }else{
            update(user);
        }
    }

    public List<User> findAllUser(){
        List<User> users = null;
        try {
            users = getDb().findAll(User.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return users;
    }

    /**
     * 通过accountName查找用户。
     *
     * @param accountName
     * @return
     */
    public User findUserByAccountName(String accountName){
        User user = null;
        try {
            user = getDb().findFirst(Selector.from(User.class).where("accountName", "=", accountName));
        } catch (DbException e) {
            e.printStackTrace();
            Log.d("UserDao", e.getLocalizedMessage());
        }
        return user;
    }

    private void save(User user){
        try {
            getDb().save(user);
        } catch (DbException e) {
            e.printStackTrace();
            Log.e("DBEXCEPTION", e.getMessage());
        }
    }
    private void update(User user){
        try {
            // Only the listed columns are overwritten on the row whose accountName matches; other
            // columns keep their stored values.
            getDb().update(user, WhereBuilder.b("accountName", "=", user.getAccountName()),
                    "is_login", "alias", "password", "last_login_time",
                    "photo_url", "sign", "user_id", "token", "user_id", "is_perfect");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询最新一位登录的用户。
     *
     * @return 如果得到数据为null。
     */
    public User findLastestLoginUser(){
        User user = null;
        try {
            // Sorting last_login_time descending (the true flag) and taking the first row gives
            // the most recent login; the result is null if the table is empty or the query fails.
            user = getDb().findFirst(Selector.from(User.class).orderBy("last_login_time", true).limit(1));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * 将所有用户下线
     */
    public void updateAllUserOffline(){
        List<User> users = findAllUser();
        if(users != null){
            for(User user : users){
                // Each loaded object is set offline before the write, so the is_login value
                // written back is false.
                user.setLogin(false);
            }

            try {
                getDb().updateAll(users, WhereBuilder.b("is_login", "=", true), "is_login");
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public void deleteUser(String userName){
        try {
            // Removes every row whose accountName equals userName; a database error is only
            // printed.
            getDb().delete(User.class, WhereBuilder.b("accountName", "=", userName));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
