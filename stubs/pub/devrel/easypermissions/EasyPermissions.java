// Stand-in for pub.devrel.easypermissions.EasyPermissions (Google EasyPermissions, not served by Maven
// Central): whether the app holds every permission asked about.
package pub.devrel.easypermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class EasyPermissions {
    public static boolean hasPermissions(Context context, String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // A null context throws NullPointerException in this stub; EasyPermissions throws
        // IllegalArgumentException.
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
