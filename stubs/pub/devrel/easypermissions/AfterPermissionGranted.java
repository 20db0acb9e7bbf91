/*
 * Stand-in for EasyPermissions' @AfterPermissionGranted (pub.devrel.easypermissions), written from
 * this app's calls: marks the method to run once every permission of a request code is granted.
 */
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
