// Stand-in for com.google.firebase.Timestamp under the name firebasecore.DateStamp (same class as j7.l_2).
package firebasecore;

import java.util.Date;

public class DateStamp extends j7.l_2 {
    public DateStamp(Date date) {
        super(date);
    }
}
