/*
 * Declares an activity that adds no behaviour of its own to Activity.
 */
package IR.SELRATIA.LiveIRIB;

import android.app.Activity;

public class play extends Activity {

}
