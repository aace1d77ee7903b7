/*
 * Packs many unrelated callbacks into one class whose only state is the int chosen at
 * construction, and most interface methods switch on it to pick a branch. The same number means
 * different work in each method: 7 reads transport contexts in apply, logs a Firestore write in
 * onComplete and goes to the messaging registrar in create. apply serves the SQLite event store,
 * parse turns crash-report JSON into report values, and create builds container components.
 * onComplete also loads prompt documents into static fields of App, and the then overloads, which
 * ignore the mode, turn App Check results into tokens.
 */
package app.listeners;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.storage.StorageRegistrar;
import com.rennerel.chatgpt.application.App;
import model.PromptModel;

import appcheck.DefaultAppCheckToken;
import appcheck.ExchangeTokenResponse;
import appcheck.TokenResult;
import callbacks.Handler;
import callbacks.Receiver;
import checks.Preconditions;
import common.FirebaseException;
import common.TokenClaims;
import components.ComponentContainer;
import components.ComponentFactory;
import components.ComponentRegistrarProcessor;
import components.Lazy;
import concurrent.UiExecutor;
import com.google.firebase.firestore.model.DocumentKey;
import encoders.DataEncoder;
import events.Event;
import events.EventDispatcher;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import interop.AppCheckToken;
import persistence.SQLiteEventStore;
import platforminfo.DefaultUserAgentPublisher;
import platforminfo.GlobalLibraryVersionRegistrar;
import platforminfo.LibraryVersion;
import platforminfo.LibraryVersionComponent;
import report.BinaryImage;
import report.BuildIdMapping;
import report.CrashlyticsReport;
import report.FilesPayloadFile;
import report.ImmutableList;
import report.ThreadInfo;
import runtime.TransportContext;
import runtime.TransportContextValue;
import serialization.ReportJsonTransform;
import synchronization.SynchronizationException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import transport.Encoding;
import transport.Transformer;
import util.PriorityMapping;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * One instance satisfies every interface. Callers pick the behaviour through the mode they
 * construct it with, so the wrong mode quietly runs a different branch or a default.
 */
public final class TaskDispatcher implements OnCompleteListener, OnFailureListener, io.realm.internal.i_2.a_2, io.realm.internal.i_2.b_2, Handler, Receiver, Transformer, SQLiteEventStore.Function, TextInputLayout.f_2, LibraryVersionComponent.VersionExtractor, Continuation, SuccessContinuation, ComponentFactory, EventDispatcher.Listener, ComponentRegistrarProcessor {
    /**
     * Fixed at construction and read by each switch. A number without its own case falls to that
     * method's default branch instead of failing.
     */
    public final int mode;

    @Override
    public Object apply(Object obj) {
        switch (this.mode) {
            case 3: {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                // Joins transport_contexts to events, so only contexts with at least one stored
                // event come back; DISTINCT keeps one row per context however many events it has.
                // The select order _id, backend_name, priority, extras is what the mode 7 reader
                // indexes as 1, 2 and 3.
                return (List) SQLiteEventStore.tryWithCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]), new TaskDispatcher(7));
            }
            case 4: {
                Throwable throwable = (Throwable) obj;
                Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                // Never returns normally. The failure from opening the database is rethrown as a
                // SynchronizationException that keeps it as the cause.
                throw new SynchronizationException("Timed out while trying to open db.", throwable);
            }
            case 5: {
                Cursor cursor = (Cursor) obj;
                Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                // Reads column 0 of the first row only. An empty result gives 0, while the default
                // branch gives null for the same case.
                return cursor.moveToNext() ? cursor.getLong(0) : 0L;
            }
            case 6: {
                Throwable throwable = (Throwable) obj;
                Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                // Same pattern as mode 4, for a wait on the lock that ran out.
                throw new SynchronizationException("Timed out while trying to acquire the lock.", throwable);
            }
            case 7: {
                Cursor cursor = (Cursor) obj;
                Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                ArrayList contexts = new ArrayList<>();
                while (cursor.moveToNext()) {
                    TransportContextValue.Builder builder = TransportContext.builder();
                    // Indices follow the select list in mode 3; column 0, the _id, is not copied
                    // into the context.
                    builder.setBackendName(cursor.getString(1));
                    // The stored integer is mapped back through PriorityMapping, so it must be a
                    // value that mapping accepts.
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                    String extras = cursor.getString(3);
                    // extras are stored as Base64 text. A NULL column leaves extras null rather
                    // than an empty array, so contexts without extras stay distinguishable.
                    builder.extras = extras == null ? null : Base64.decode(extras, 0);
                    contexts.add(builder.build());
                }
                return contexts;
            }
            case 8: {
                Cursor cursor = (Cursor) obj;
                Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                // True when the query matched any row; the cursor position is not moved.
                return cursor.getCount() > 0;
            }
            case 9:
                // Advances the cursor, so a true result means one row has been consumed.
                return ((Cursor) obj).moveToNext();
            case 10: {
                Cursor cursor = (Cursor) obj;
                Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                ArrayList blobs = new ArrayList<>();
                int totalLength = 0;
                // The first pass collects each blob and sums the lengths, so the result can be
                // allocated once at its final size.
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    blobs.add(blob);
                    totalLength += blob.length;
                }
                // Concatenate all blobs into one array
                byte[] result = new byte[totalLength];
                int offset = 0;
                for (int i = 0; i < blobs.size(); i++) {
                    byte[] part = (byte[]) blobs.get(i);
                    // Copies each part right after the previous one. Parts of 3 and 5 bytes give
                    // an 8-byte result, with the second part starting at offset 3. No rows gives
                    // an empty array, not null.
                    System.arraycopy(part, 0, result, offset, part.length);
                    offset += part.length;
                }
                return result;
            }
            default: {
                Cursor cursor = (Cursor) obj;
                Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                // Returns the first long only. No rows returns null, so callers must check before
                // unboxing.
                if (cursor.moveToNext()) {
                    return Long.valueOf(cursor.getLong(0));
                }
                return null;
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        // Modes 1, 2, 9, 11 and 15 accept the task and do nothing. Any unlisted mode runs the
        // prompt-loading default.
        switch (this.mode) {
            case 1: {
                return;
            }
            case 2: {
                return;
            }
            case 5: {
                StringBuilder stringBuilder;
                Object value;
                // Modes 5 and 7 differ only in the log prefix. Either the result or the exception
                // is appended, and a null is appended as the text null.
                if (task.isSuccessful()) {
                    stringBuilder = new StringBuilder("saveDataInFireStore11: ");
                    value = task.getResult();
                } else {
                    stringBuilder = new StringBuilder("saveDataInFireStore12: ");
                    value = task.getException();
                }
                Log.d("particularprompt", stringBuilder.append(value).toString());
                return;
            }
            case 7: {
                StringBuilder stringBuilder;
                Object value;
                if (task.isSuccessful()) {
                    stringBuilder = new StringBuilder("saveDataInFireStore21: ");
                    value = task.getResult();
                } else {
                    stringBuilder = new StringBuilder("saveDataInFireStore22: ");
                    value = task.getException();
                }
                Log.d("particularprompt", stringBuilder.append(value).toString());
                return;
            }
            case 9: {
                return;
            }
            case 11: {
                return;
            }
            case 15:
                return;
            default: {
                // Goes on only for a successful task with a non-null result whose snapshot holds
                // at least one document key; otherwise nothing is added or logged.
                if (task.isSuccessful() && task.getResult() != null && !((QuerySnapshot) task.getResult()).snapshot.documents.keyIndex.isEmpty()) {
                    ((QuerySnapshot) task.getResult()).getDocuments();
                    for (DocumentSnapshot documentSnapshot : (List<DocumentSnapshot>) ((QuerySnapshot) task.getResult()).getDocuments()) {
                        // Collected per document and merged into the shared list only after that
                        // document is fully read.
                        ArrayList<PromptModel> documentPrompts = new ArrayList<>();
                        // Paths containing Tokens are skipped; the rest must contain newPrompts
                        // but no lowercase prompts. The test is case-sensitive, so a/newPrompts/d1
                        // passes while prompts/x/newPrompts/d1 is rejected.
                        if (!documentSnapshot.key.path.canonicalString().contains("Tokens")) {
                            DocumentKey documentKey = documentSnapshot.key;
                            if (!documentKey.path.canonicalString().contains("prompts") && documentKey.path.canonicalString().contains("newPrompts")) {
                                Log.d("promptValue", "onEvent: " + documentKey.path.canonicalString());
                                // Overwritten for each matching document, so after the loop it
                                // holds the id of the last match in query order.
                                String documentName = App.lastDocumentName = documentKey.path.getLastSegment();
                                // Each top-level field must be a map from prompt key to a map of
                                // prompt fields. Any other field type throws ClassCastException at
                                // the casts.
                                for (Map.Entry<String, Object> fieldEntry : documentSnapshot.getData().entrySet()) {
                                    Map<String, Map<String, Object>> secondLevelMap = (Map<String, Map<String, Object>>) fieldEntry.getValue();
                                    // Overwritten for each field, so it ends with the entry count
                                    // of the last field read in the last matching document.
                                    App.lastDocumentSize = secondLevelMap.size();
                                    for (Map.Entry<String, Map<String, Object>> promptEntry : secondLevelMap.entrySet()) {
                                        Map<String, Object> promptData = promptEntry.getValue();
                                        PromptModel promptModel = new PromptModel();
                                        promptModel.lastDocument = documentName;
                                        // A null or empty key leaves PromptModel's own default in
                                        // place.
                                        if (promptEntry.getKey() != null && !promptEntry.getKey().isEmpty()) {
                                            promptModel.key = promptEntry.getKey();
                                        }
                                        if (promptData.containsKey("model")) {
                                            // String.valueOf turns a stored null into the text
                                            // null instead of leaving the field unset.
                                            promptModel.model = String.valueOf(promptData.get("model"));
                                        }
                                        if (promptData.containsKey("prompt")) {
                                            promptModel.prompt = String.valueOf(promptData.get("prompt"));
                                        }
                                        if (promptData.containsKey("response")) {
                                            promptModel.response = String.valueOf(promptData.get("response"));
                                        }
                                        if (promptData.containsKey("count")) {
                                            // Parsed through its text form, so a stored integer 3
                                            // becomes 3.0. A non-numeric or null value throws
                                            // NumberFormatException, which propagates out of
                                            // onComplete.
                                            promptModel.count = Double.parseDouble(String.valueOf(promptData.get("count")));
                                        }
                                        documentPrompts.add(promptModel);
                                    }
                                }
                            }
                        }
                        // App.promptModelArrayList is only appended to here, so each completed
                        // query adds to whatever earlier loads left in it.
                        ArrayList promptModels = App.promptModelArrayList;
                        if (!documentPrompts.isEmpty()) {
                            promptModels.addAll(documentPrompts);
                        }
                        // These logs run once per document, including documents the path filter
                        // skipped.
                        Log.d("promptValue", "promptModelArrayList: " + promptModels.size());
                        Log.d("promptValue", "lastDocumentName: " + App.lastDocumentName);
                        Log.d("promptValue", "lastDocumentSize: " + App.lastDocumentSize + "\n");
                    }
                }
                return;
            }
        }
    }

    /**
     * Each mode reads one JSON object or delegates to ReportJsonTransform. parse also serves as
     * the element reader for arrays, as mode 25 does with a mode 27 instance for frames.
     */
    public Object parse(JsonReader jsonReader) throws IOException {
        switch (this.mode) {
            case 21:
                return ReportJsonTransform.parseEntry(jsonReader);
            case 22: {
                DataEncoder encoder = ReportJsonTransform.JSON_ENCODER;
                jsonReader.beginObject();
                String filename = null;
                byte[] contents = null;
                // Unknown names are skipped, so extra keys are tolerated; a repeated key keeps the
                // last value read.
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    if (!name.equals("filename")) {
                        if (!name.equals("contents")) {
                            jsonReader.skipValue();
                            continue;
                        }
                        // Flag 2 is Base64.NO_WRAP; malformed input makes decode throw
                        // IllegalArgumentException.
                        contents = Base64.decode(jsonReader.nextString(), 2);
                        if (contents == null) {
                            throw new NullPointerException("Null contents");
                        }
                        continue;
                    }
                    filename = jsonReader.nextString();
                    if (filename == null) {
                        throw new NullPointerException("Null filename");
                    }
                }
                jsonReader.endObject();
                // Builds one message naming every absent field. An object with neither field fails
                // with "Missing required properties: filename contents".
                String missing = "";
                if (filename == null) {
                    missing = " filename";
                }
                if (contents == null) {
                    missing = missing.concat(" contents");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                return new FilesPayloadFile(filename, contents);
            }
            case 23:
                return ReportJsonTransform.parseAttribute(jsonReader);
            case 24:
                return ReportJsonTransform.parseAttribute(jsonReader);
            case 25: {
                DataEncoder encoder = ReportJsonTransform.JSON_ENCODER;
                jsonReader.beginObject();
                String threadName = null;
                Integer importance = null;
                ImmutableList frames = null;
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    switch (name) {
                        case "frames":
                            // Reads the frames array, parsing each element with a mode 27 instance
                            // through parseFrame.
                            frames = ReportJsonTransform.parseArray(jsonReader, new TaskDispatcher(27));
                            continue;
                        case "name":
                            threadName = jsonReader.nextString();
                            if (threadName == null) {
                                throw new NullPointerException("Null name");
                            }
                            continue;
                        case "importance":
                            // Kept as a boxed Integer so that absence shows up as null after the
                            // loop.
                            importance = jsonReader.nextInt();
                            continue;
                        default:
                            jsonReader.skipValue();
                            continue;
                    }
                }
                jsonReader.endObject();
                String missing = "";
                if (threadName == null) {
                    missing = " name";
                }
                if (importance == null) {
                    missing = missing.concat(" importance");
                }
                if (frames == null) {
                    missing = io.realm.internal.k.i(missing, " frames");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                // importance is unboxed only here, after the check above has ruled out null.
                return new ThreadInfo(threadName, importance.intValue(), frames);
            }
            case 26: {
                DataEncoder encoder = ReportJsonTransform.JSON_ENCODER;
                // Unlike the other object readers, this branch checks no required fields itself
                // and leaves any such check to the builder.
                BinaryImage.Builder builder = new BinaryImage.Builder();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    switch (name) {
                        case "name": {
                            String imageName = jsonReader.nextString();
                            if (imageName == null) {
                                throw new NullPointerException("Null name");
                            }
                            builder.name = imageName;
                            continue;
                        }
                        case "size":
                            builder.size = jsonReader.nextLong();
                            continue;
                        case "uuid": {
                            // uuid arrives as NO_WRAP Base64 text, which is decoded to bytes and
                            // then read as UTF-8.
                            byte[] uuidBytes = Base64.decode(jsonReader.nextString(), 2);
                            builder.uuid = new String(uuidBytes, CrashlyticsReport.UTF_8);
                            continue;
                        }
                        case "baseAddress":
                            builder.baseAddress = jsonReader.nextLong();
                            continue;
                        default:
                            jsonReader.skipValue();
                            continue;
                    }
                }
                jsonReader.endObject();
                return builder.build();
            }
            case 27:
                return ReportJsonTransform.parseFrame(jsonReader);
            case 28:
                return ReportJsonTransform.parseFrame(jsonReader);
            // The default reads a build-id mapping in which arch, libraryName and buildId are all
            // required.
            default: {
                DataEncoder encoder = ReportJsonTransform.JSON_ENCODER;
                jsonReader.beginObject();
                String arch = null;
                String libraryName = null;
                String buildId = null;
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    switch (name) {
                        case "libraryName":
                            libraryName = jsonReader.nextString();
                            if (libraryName == null) {
                                throw new NullPointerException("Null libraryName");
                            }
                            continue;
                        case "arch":
                            arch = jsonReader.nextString();
                            if (arch == null) {
                                throw new NullPointerException("Null arch");
                            }
                            continue;
                        case "buildId":
                            buildId = jsonReader.nextString();
                            if (buildId == null) {
                                throw new NullPointerException("Null buildId");
                            }
                            continue;
                        default:
                            jsonReader.skipValue();
                            continue;
                    }
                }
                jsonReader.endObject();
                // Missing names are listed in the order arch, libraryName, buildId. An object with
                // only buildId fails with "Missing required properties: arch libraryName".
                String missing = "";
                if (arch == null) {
                    missing = " arch";
                }
                if (libraryName == null) {
                    missing = missing.concat(" libraryName");
                }
                if (buildId == null) {
                    missing = io.realm.internal.k.i(missing, " buildId");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                return new BuildIdMapping(arch, libraryName, buildId);
            }
        }
    }

    @Override
    public Object create(ComponentContainer container) {
        switch (this.mode) {
            // Modes 0 to 3 ignore the container; modes 4 to 8 and the default read from it.
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 3: {
                Lazy<ScheduledExecutorService> executor = ExecutorsRegistrar.a;
                return UiExecutor.INSTANCE;
            }
            case 4:
                return TransportRegistrar.a(container);
            case 5:
                return FirestoreRegistrar.a(container);
            case 6:
                return FirebaseInstallationsRegistrar.a(container);
            case 7:
                return FirebaseMessagingRegistrar.a(container);
            case 8: {
                // Gathers every LibraryVersion component registered in the container for the
                // user-agent publisher.
                Set versions = container.setOf(LibraryVersion.class);
                GlobalLibraryVersionRegistrar registrar = GlobalLibraryVersionRegistrar.instance;
                // Double-checked creation. The unlocked read skips locking once the shared
                // registrar exists, and the second read inside the lock stops two threads from
                // each creating one.
                if (registrar == null) {
                    synchronized (GlobalLibraryVersionRegistrar.class) {
                        registrar = GlobalLibraryVersionRegistrar.instance;
                        if (registrar == null) {
                            registrar = new GlobalLibraryVersionRegistrar();
                            GlobalLibraryVersionRegistrar.instance = registrar;
                        }
                    }
                }
                // Each call creates a new publisher, but all of them share the one global
                // registrar.
                return new DefaultUserAgentPublisher(versions, registrar);
            }
            default:
                return StorageRegistrar.a(container);
        }
    }

    @Override
    public Object then(Task task) {
        TokenResult tokenResult;
        // Ignores mode and never yields a failed task. Success wraps the token; failure gives a
        // TokenResult holding a fixed token string together with the error.
        if (task.isSuccessful()) {
            tokenResult = TokenResult.fromToken((AppCheckToken) task.getResult());
        } else {
            // Keeps the original message and the original exception as cause.
            FirebaseException exception = new FirebaseException(task.getException().getMessage(), task.getException());
            tokenResult = new TokenResult("eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==", exception);
        }
        return Tasks.forResult(tokenResult);
    }

    @Override
    public Task then(Object obj) {
        // Ignores mode and converts an exchange response into a token whose lifetime is counted
        // from the moment of this call.
        ExchangeTokenResponse response = (ExchangeTokenResponse) obj;
        int tokenState = DefaultAppCheckToken.TOKEN_STATE;
        // Rejects a null response before any of its fields is read.
        Preconditions.checkNotNull(response);
        long expiresInMillis;
        try {
            // timeToLive is seconds with an s suffix: 3600s becomes 3600 × 1000 = 3,600,000 ms,
            // and 1.5s becomes 1500. Every s is removed, not only a trailing one.
            expiresInMillis = (long) (Double.parseDouble(response.timeToLive.replace("s", "")) * 1000.0);
        } catch (NumberFormatException e) {
            // Fall back to the token's own issue and expiry claims
            Map claims = TokenClaims.parse(response.token);
            // Claims are in seconds, so iat 100 and exp 3700 give (3700 − 100) × 1000 = 3,600,000
            // ms.
            long issuedAt = DefaultAppCheckToken.getTimestamp("iat", claims);
            expiresInMillis = 1000L * (DefaultAppCheckToken.getTimestamp("exp", claims) - issuedAt);
        }
        String token = response.token;
        // Read after parsing, so the token counts as received now rather than at its iat claim.
        long currentTimeMillis = System.currentTimeMillis();
        return Tasks.forResult(new DefaultAppCheckToken(expiresInMillis, currentTimeMillis, token));
    }

    @Override
    public void onFailure(Exception exception) {
        // Modes 0, 3, 4, 10, 12, 13, 16, 18 and 20 drop the failure. The other modes pass the
        // exception, a message prefix and a log tag to the same helper.
        switch (this.mode) {
            case 0: {
                return;
            }
            case 3: {
                return;
            }
            case 4: {
                return;
            }
            case 6: {
                io.realm.internal.k.o(exception, new StringBuilder("saveDataInFireStore13: "), "particularprompt");
                return;
            }
            case 8: {
                io.realm.internal.k.o(exception, new StringBuilder("saveDataInFireStore23: "), "particularprompt");
                return;
            }
            case 10: {
                return;
            }
            case 12: {
                return;
            }
            case 13: {
                return;
            }
            case 14: {
                io.realm.internal.k.o(exception, new StringBuilder("addOnFailureListener: "), "onBoardingCheck");
                return;
            }
            // 16 and 18 leave the switch through break; nothing follows it, so they end like the
            // silent returns.
            case 16:
                break;
            case 18: {
                break;
            }
            case 19: {
                io.realm.internal.k.o(exception, new StringBuilder("getNewTagValue: "), "AppSetting");
                return;
            }
            case 20: {
                return;
            }
            // Any unlisted mode lands here, including 1, 2, 5 and 7, so those get the GetCategory
            // prefix.
            default: {
                io.realm.internal.k.o(exception, new StringBuilder("GetCategory: "), "Categorie");
                return;
            }
        }
    }

    /**
     * The only state. Nothing changes it afterwards, so an instance behaves the same for its whole
     * lifetime.
     */
    public TaskDispatcher(int mode) {
        this.mode = mode;
    }

    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        // Returns the registrar's component list as given, with no filtering.
        return registrar.getComponents();
    }

    /**
     * Events are discarded for every mode.
     */
    @Override
    public void onEvent(Event event) {
    }

    /**
     * Errors are discarded for every mode.
     */
    @Override
    public void onError(Exception exception) {
    }
}
