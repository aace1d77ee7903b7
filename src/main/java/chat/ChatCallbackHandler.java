/*
 * One class serves as a callback for several task and function interfaces, and the int kind set at
 * construction picks the branch each callback runs. onComplete and onFailure only log outcomes for
 * some kinds. then turns task results into values or Firestore exceptions, and apply turns inputs
 * into bytes or Cursor longs. onSuccess and a run the same code for every kind.
 */
package chat;

import android.database.Cursor;
import android.util.Log;

import b9.j_2;
import b9.k;
import b9.o_2;

import e8.b0_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;

import l9.s_2;

import na.a1_2;
import na.b1_2;
import na.c1_2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import s3.e_2;

import u8.l_2;

import w8.r0_2;

import x8.g_2;

public final class ChatCallbackHandler implements e_2, l8.c.a_2.a_3, Continuation, j_2, k, OnSuccessListener, OnFailureListener, OnCompleteListener {
  /**
   * Selects the branch in every switch below; a kind with no matching case in onComplete or
   * onFailure does nothing there.
   */
  public final int kind;

  public ChatCallbackHandler(int kind) {
    this.kind = kind;
  }

  @Override
  public final void onComplete(Task task) {
    switch (kind) {
      case 15:
        Log.d("plogd", "flow.addOnCompleteListener: ");
        break;
      case 17:
        break;
      // Kinds 23 and 25 log the result when the task succeeded and its exception otherwise, under
      // tags that differ only in number.
      case 23: {
        if (task.isSuccessful()) {
          Log.d("particularprompt", "saveDataInFireStore11: " + task.getResult());
        } else {
          Log.d("particularprompt", "saveDataInFireStore12: " + task.getException());
        }
        break;
      }
      case 25: {
        if (task.isSuccessful()) {
          Log.d("particularprompt", "saveDataInFireStore21: " + task.getResult());
        } else {
          Log.d("particularprompt", "saveDataInFireStore22: " + task.getException());
        }
        break;
      }
      case 19:
      case 20:
      case 27:
      default:
        break;
    }
  }

  @Override
  public final void onFailure(Exception exception) {
    switch (kind) {
      case 14:
        io.realm.internal.k.o(exception, new StringBuilder("addOnFailureListener: "), "plogd");
        break;
      case 16:
        Log.d("plogd", "flow.addOnFailureListener: ");
        break;
      case 18:
        break;
      case 24: {
        io.realm.internal.k.o(exception, new StringBuilder("saveDataInFireStore13: "), "particularprompt");
        break;
      }
      case 26: {
        io.realm.internal.k.o(exception, new StringBuilder("saveDataInFireStore23: "), "particularprompt");
        break;
      }
      case 21:
      case 22:
      default:
        break;
    }
  }

  @Override
  public final Object then(Task task) {
    // Every throwable, including the checked FirebaseFirestoreException built below, is rethrown
    // unchanged through sneakyThrow, since then declares no checked exceptions.
    try {
      switch (kind) {
        case 2:
          // Kind 2 maps a successful o7.c result through a() into a completed task and passes a
          // failure's exception on as a failed task, without calling getResult on the failed task.
          return task.isSuccessful() ? Tasks.forResult(((o7.c) task.getResult()).a()) : Tasks.forException(task.getException());
        case 5:
          // getResult throws if the task failed, and the catch below rethrows that exception.
          g_2 documentSnapshot = (g_2) task.getResult();
          // Kind 5 returns the snapshot when c() is true and null when h() is true; in any other
          // case it fails with code UNAVAILABLE.
          if (documentSnapshot.c()) {
            return documentSnapshot;
          } else if (documentSnapshot.h()) {
            return null;
          }
          throw new com.google.firebase.firestore.FirebaseFirestoreException(
                  "Failed to get document from cache. (However, this document may exist on the server. Run"
                          + " again without setting source to CACHE to attempt to retrieve the document from the"
                          + " server.)",
                  com.google.firebase.firestore.FirebaseFirestoreException.Code.UNAVAILABLE);
        case 11:
          ChatCallbackHandler instance = o_2.a;
          if (task.isSuccessful()) {
            return (Void) task.getResult();
          }
          Exception e = task.getException();
          a1_2 status;
          // Convert gRPC status exceptions into Firestore exceptions.
          if (e instanceof b1_2) {
            status = ((b1_2) e).m;
            e = o_2.f(status);
          } else if (e instanceof c1_2) {
            status = ((c1_2) e).m;
            e = o_2.f(status);
          }
          // An exception that already is a FirebaseFirestoreException, either directly or as
          // returned by o_2.f, is rethrown as is; anything else is wrapped with code UNKNOWN,
          // keeping its message and keeping it as the cause.
          if (e instanceof com.google.firebase.firestore.FirebaseFirestoreException) {
            throw e;
          }
          throw new com.google.firebase.firestore.FirebaseFirestoreException(e.getMessage(),
                  com.google.firebase.firestore.FirebaseFirestoreException.Code.UNKNOWN, e);
        default:
          Object ignored = l9.i_2.c;
          return 403;
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Every kind calls b() on the result, so the value must be an na.e_2 or the cast throws
   * ClassCastException.
   */
  @Override
  public final void onSuccess(Object obj) {
    ((na.e_2) obj).b();
  }

  @Override
  public final void a(Object obj) {
    String str = (String) obj;
  }

  @Override
  public final Object apply(Object obj) {
    switch (kind) {
      // Kind 0 serializes a b0_2 with f8.a_2.a into a StringWriter and returns the text encoded as
      // UTF-8 bytes.
      case 0:
        b0_2 request = (b0_2) obj;
        p8.c serializer = f8.a_2.a;
        StringWriter writer = new StringWriter();
        try {
          serializer.a(request, writer);
        } catch (IOException e) {
          // Writing to a StringWriter does not fail.
        }
        return writer.toString().getBytes(Charset.forName("UTF-8"));
      case 6:
        // Kinds 6 to 9 return column 0 of the cursor's current row as a boxed Long, so the cursor
        // must already be positioned on a row.
        return ((Cursor) obj).getLong(0);
      case 7:
      case 8:
        Cursor cursor = (Cursor) obj;
        int x = r0_2.x;
        return cursor.getLong(0);
      case 9:
        return ((Cursor) obj).getLong(0);
      case 3:
        return ((l_2) obj).g();
      default:
        // Every kind without its own case, such as 1 or 4, encodes an m9.b_2 with s_2.a into a
        // byte array.
        m9.b_2 metrics = (m9.b_2) obj;
        q8.f_2 encoder = s_2.a;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
          encoder.a(metrics, stream);
        } catch (IOException e) {
          // Writing to a ByteArrayOutputStream does not fail.
        }
        return stream.toByteArray();
    }
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast lets the call site treat T as unchecked, so the throwable leaves
    // unwrapped; the RuntimeException return type only lets callers write throw.
    throw (T) thrown;
  }
}
