/*
 * Routes many callback interfaces through one class: the interface method that is called, and in
 * most methods the kind field, decide how the two stored operands are cast and used. The
 * behaviours cover filtering documents, starting the in-app review dialog, handing an intent to a
 * service, recording upload outcomes, building components, forwarding deferred events, running LRU
 * garbage collection over SQLite, applying an acknowledged mutation batch, and continuing tasks.
 * The instance holds no mutable state of its own, but most branches change the objects passed in
 * as first and second. If the operands do not match the branch that kind selects, the casts throw
 * ClassCastException.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Trace;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.firebase.FirebaseCommonRegistrar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import app.listeners.TaskDispatcher;
import com.google.firebase.FirebaseApp;
import base.Logger;
import chat.ChatCallbackHandler;
import checks.Assert;
import collections.SortedKeyMap;
import compat.PlatformCheck;
import components.Component;
import components.ComponentFactory;
import components.ComponentContainer;
import components.Qualified;
import core.DocumentMatcher;
import guard.SyncGuard;
import inject.Deferred;
import inject.Provider;
import local.DocumentCache;
import local.DocumentsView;
import local.LocalStore;
import local.LruGarbageCollector;
import local.PremiumScreenState;
import local.RemovalRowCallback;
import local.SQLiteLruDelegate;
import local.SQLitePersistence;
import local.SQLiteTargetCache;
import local.SequenceBufferCallback;
import local.SequenceRowCallback;
import local.TargetRowCallback;
import messaging.BroadcastProcessor;
import messaging.IntentHandlerService;
import messaging.RequestDeduplicator;
import metrics.LogEventDropped;
import com.google.firebase.firestore.model.DocumentKey;
import model.MutableDocument;
import model.SnapshotVersion;
import mutation.Mutation;
import mutation.MutationBatch;
import mutation.MutationResult;
import platforminfo.LibraryVersion;
import platforminfo.LibraryVersionComponent;
import remote.CallProvider;
import results.MutationBatchResult;
import com.google.android.play.core.review.DialogResultReceiver;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import rpc.Channel;
import rpc.MethodDescriptor;
import services.ExecutorComponent;
import support.Common;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import util.Function;
import util.Supplier;
import util.TaskExecutor;

// One callback object for many call sites; "kind" selects which behaviour a given instance has.
public final class DispatchHandler implements SyncGuard.Section, Deferred.Handler, Supplier, Function, Continuation, OnCompleteListener, ComponentFactory {
    /**
     * Selects the branch in onComplete, run, create, get and then. Any value not matched by a case
     * falls to that method's default branch. apply and onEvent never read it.
     */
    public final int kind;
    /**
     * First operand. Its type depends on kind and on the method called: for example, get with kind
     * 3 expects a LocalStore here.
     */
    public final Object first;
    /**
     * Second operand, typed the same way as first: for get with kind 3 it is the
     * LruGarbageCollector.
     */
    public final Object second;

    public DispatchHandler(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object apply(Object o) {
        DocumentMatcher matcher = (DocumentMatcher) this.first;
        Set set = (Set) this.second;
        MutableDocument document = (MutableDocument) o;
        // A document passes if the matcher accepts it or its key is in the set, so keys in the set
        // are kept even when the matcher rejects them; the set is only checked after the matcher
        // returns false.
        return matcher.matches(document) || set.contains(document.key);
    }

    @Override
    public void onComplete(Task task) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // Kind 7 ignores the task's result and only passes the stored intent to the service; every
        // other kind runs the review flow.
        switch (kind) {
            case 7:
                IntentHandlerService service = (IntentHandlerService) first;
                Intent intent = (Intent) second;
                int counter = IntentHandlerService.counter;
                service.handleIntent(intent);
                return;

            default:
                // The review manager's handler is passed on as the Handler for the dialog result
                // receiver.
                ReviewManager dialogManager = (ReviewManager) first;
                Context context = (Context) second;
                String outcome;
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                    // The context is cast to Activity only on success, so a non-Activity context
                    // fails only once a review info has arrived.
                    Activity activity = (Activity) context;
                    Task resultTask;
                    // A no-op review info finishes at once with a null result and starts no
                    // activity.
                    if (reviewInfo.isNoOp()) {
                        resultTask = Tasks.forResult(null);
                    } else {
                        Intent intent2 = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                        intent2.putExtra("confirmation_intent", reviewInfo.getConfirmationIntent());
                        // The wrapper activity receives the confirmation intent, the current
                        // window's system UI visibility flags and a receiver that completes the
                        // task source below.
                        intent2.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                        TaskCompletionSource completionSource = new TaskCompletionSource<>();
                        intent2.putExtra("result_receiver", new DialogResultReceiver(dialogManager.handler, completionSource));
                        activity.startActivity(intent2);
                        // This task stays pending until the DialogResultReceiver completes the
                        // source, which happens on the review manager's handler.
                        resultTask = completionSource.getTask();
                    }
                    // Completion and failure listeners are attached to whichever task was chosen,
                    // so the no-op path reports through the same listeners.
                    resultTask.addOnCompleteListener(new ChatCallbackHandler(15));
                    resultTask.addOnFailureListener(new ChatCallbackHandler(16));
                    outcome = "task.isSuccessful: ";
                } else {
                    outcome = "task.isNotSuccessful: ";
                }
                // Logs only whether fetching the review info succeeded; the dialog's own outcome
                // is reported through the listeners above.
                Log.d("plogd", outcome);
                return;
        }
    }

    @Override
    public Object run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;

        // Kind 0 records a success for every event in the iterable; other kinds treat second as a
        // map of counts.
        switch (kind) {
            case 0:
                Uploader uploader = (Uploader) first;
                uploader.eventStore.recordSuccess((Iterable) second);
                return null;
            default:
                Uploader uploader2 = (Uploader) first;
                Map map = (Map) second;
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    long count = ((Integer) entry.getValue()).intValue();
                    // Each entry's Integer count is widened to long and recorded under its String
                    // key with reason INVALID_PAYLOD, one call per map entry.
                    uploader2.metricsStore.recordDropped(count, LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        switch (kind) {
            case 0:
                Qualified qualified = (Qualified) first;
                Qualified qualified2 = (Qualified) second;
                // Kind 0 resolves FirebaseApp plus two executors looked up by the two qualifiers,
                // in that order.
                return new ExecutorComponent(componentContainer.get(FirebaseApp.class), (Executor) componentContainer.getQualified(qualified), (Executor) componentContainer.getQualified(qualified2));
            case 1:
                String libraryName = (String) first;
                LibraryVersionComponent.VersionExtractor extractor = (LibraryVersionComponent.VersionExtractor) second;
                Context context = componentContainer.get(Context.class);

                // The extractor is cast to TaskDispatcher, and its mode picks which device fact
                // becomes the version; if no check matches, version keeps its initial empty value.
                int extractorKind = ((TaskDispatcher) extractor).mode;
                String version = "";
                switch (extractorKind) {
                    case 13:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            version = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        break;
                    case 14:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        // minSdkVersion is only read on API 24 or higher; on older releases the
                        // version stays empty.
                        if (applicationInfo2 != null && Build.VERSION.SDK_INT >= 24) {
                            version = String.valueOf(applicationInfo2.minSdkVersion);
                        }
                        break;
                    case 15:
                        int sdkInt = Build.VERSION.SDK_INT;
                        PackageManager packageManager = context.getPackageManager();
                        // Features are tested in order and the first match wins: a device that
                        // reports both television and watch gets "tv". Embedded is only tested on
                        // API 26 or higher.
                        if (packageManager.hasSystemFeature("android.hardware.type.television")) {
                            version = "tv";
                        } else if (packageManager.hasSystemFeature("android.hardware.type.watch")) {
                            version = "watch";
                        } else if (packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                            version = "auto";
                        } else if (sdkInt >= 26 && packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                            version = "embedded";
                        }
                        break;
                    default:
                        // When the package manager reports no installer for this package, the null
                        // result leaves the version empty.
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            version = FirebaseCommonRegistrar.a(installerPackageName);
                        }
                        break;
                }
                return new LibraryVersion(libraryName, version);
            default:
                String sectionName = (String) first;
                Component component = (Component) second;
                try {
                    Trace.beginSection(sectionName);
                    // The finally block ends the trace section even when the factory throws, so
                    // begin and end stay paired on this thread.
                    return component.factory.create(componentContainer);
                } finally {
                    Trace.endSection();
                }
        }
    }

    @Override
    public void onEvent(Provider event) {
        Deferred.Handler handler = (Deferred.Handler) this.first;
        Deferred.Handler handler2 = (Deferred.Handler) this.second;
        // The event goes to first and then to second; if the first handler throws, the second
        // never sees it.
        handler.onEvent(event);
        handler2.onEvent(event);
    }

    @Override
    public Object get() {
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        switch (kind) {
            case 3: {
                LocalStore localStore = (LocalStore) first;
                LruGarbageCollector collector = (LruGarbageCollector) second;
                SparseArray<PremiumScreenState> targets = localStore.targetsById;
                LruGarbageCollector.Params params = collector.params;
                // A threshold of -1 turns collection off; an empty Result is still returned.
                if (params.minBytesThreshold == -1L) {
                    Logger.log(1, "LruGarbageCollector", "Garbage collection skipped; disabled");
                } else {
                    SQLiteLruDelegate delegate = (SQLiteLruDelegate) collector.delegate;
                    SQLitePersistence persistence = delegate.persistence;
                    long pageCount = (Long) persistence.query("PRAGMA page_count").firstValue(new ChatCallbackHandler(8));
                    // The cache size in bytes is page_size times page_count. For example,
                    // 4096-byte pages times 25,000 pages gives 102,400,000, which is then compared
                    // with the threshold.
                    long cacheSize = (Long) persistence.query("PRAGMA page_size").firstValue(new ChatCallbackHandler(7)) * pageCount;
                    long threshold = params.minBytesThreshold;
                    if (cacheSize >= threshold) {
                        long startTime = System.currentTimeMillis();
                        SQLitePersistence db = delegate.persistence;
                        long targetCount = db.targetCache.targetCount;
                        // collect 10% of all sequence numbers (targets plus orphaned documents)
                        int sequenceCount = (int) (10 / 100.0F
                                * ((Long) db.query("SELECT COUNT(*) FROM (SELECT sequence_number FROM target_documents GROUP BY path HAVING COUNT(*) = 1 AND target_id = 0)")
                                .firstValue(new ChatCallbackHandler(6)) + targetCount));
                        // For example, 3,000 targets plus 9,000 orphaned documents gives 0.1 ×
                        // 12,000 = 1,200, which is capped here to 1,000; 15 in total gives 1.5,
                        // which the int cast truncates to 1.
                        if (sequenceCount > 1000) {
                            Logger.log(1, "LruGarbageCollector",
                                    androidx.activity.e_2.o("Capping sequence numbers to collect down to the maximum of 1000 from ",
                                    sequenceCount));
                            sequenceCount = 1000;
                        }
                        long countedTime = System.currentTimeMillis();
                        SQLiteTargetCache targetCache = db.targetCache;
                        long upperBound;
                        // With nothing to collect, -1 becomes the bound that the removal queries
                        // below compare sequence numbers against.
                        if (sequenceCount == 0) {
                            upperBound = -1L;
                        } else {
                            LruGarbageCollector.SequenceBuffer buffer = new LruGarbageCollector.SequenceBuffer(sequenceCount);
                            SequenceBufferCallback targetCallback = new SequenceBufferCallback(buffer, 0);
                            targetCache.persistence.query("SELECT target_proto FROM targets").forEach(new TargetRowCallback(targetCache, 5, targetCallback));
                            SequenceBufferCallback documentCallback = new SequenceBufferCallback(buffer, 1);
                            db.query("select sequence_number from target_documents group by path having COUNT(*) = 1 AND target_id = 0")
                                    .forEach(new SequenceRowCallback(documentCallback, 0));
                            // The buffer is fed target sequence numbers first and then
                            // orphaned-document ones, and the head of its queue becomes the upper
                            // bound for removal.
                            upperBound = buffer.queue.peek().longValue();
                        }
                        long sequenceTime = System.currentTimeMillis();
                        // A one-element array lets the row callback write a count that is read
                        // once forEach returns.
                        int[] removedTargets = new int[1];
                        SQLitePersistence.Query targetQuery = targetCache.persistence.query("SELECT target_id FROM targets WHERE last_listen_sequence_number <= ?");
                        targetQuery.bind(upperBound);
                        // The removal callback also receives the local store's targetsById, so it
                        // works on that in-memory map as well as the target rows.
                        targetQuery.forEach(new RemovalRowCallback(targetCache, targets, removedTargets, 5));
                        // Target metadata is saved once, after every matching target row has been
                        // processed.
                        targetCache.saveMetadata();
                        int targetsRemoved = removedTargets[0];
                        long targetsTime = System.currentTimeMillis();
                        int[] removedDocuments = new int[1];
                        ArrayList list = new ArrayList<>();
                        SQLitePersistence.Query documentQuery;
                        // orphaned documents are fetched in pages of 100 until a page comes back short
                        do {
                            documentQuery = db.query("select path from target_documents group by path having COUNT(*) = 1 AND target_id = 0 AND sequence_number <= ? LIMIT ?");
                            Object[] arguments = new Object[2];
                            arguments[0] = upperBound;
                            arguments[1] = 100;
                            documentQuery.bind(arguments);
                        } while (documentQuery.forEach(new RemovalRowCallback(delegate, removedDocuments, list, 1)) == 100);
                        // Paths gathered by every page are removed from remote documents in one
                        // call after paging ends.
                        db.remoteDocuments.removeAll(list);
                        int documentsRemoved = removedDocuments[0];
                        long endTime = System.currentTimeMillis();
                        StringBuilder builder = Common.stringBuilder("LRU Garbage Collection:\n\tCounted targets in "
                                + (countedTime - startTime) + "ms\n");
                        // Locale.ROOT keeps the numbers in the timing log independent of the
                        // device's locale.
                        Locale locale = Locale.ROOT;
                        // Logs four phase timings (counting, choosing sequence numbers, removing
                        // targets, removing documents) plus the total.
                        Logger.log(1, "LruGarbageCollector",
                                Common.stringBuilder(Common.stringBuilder(Common.stringBuilder(builder.append(String.format(locale,
                                "\tDetermined least recently used %d sequence numbers in %dms\n",
                                Integer.valueOf(sequenceCount), Long.valueOf(sequenceTime - countedTime)))
                                .toString())
                                .append(String.format(locale, "\tRemoved %d targets in %dms\n",
                                Integer.valueOf(targetsRemoved), Long.valueOf(targetsTime - sequenceTime)))
                                .toString())
                                .append(String.format(locale, "\tRemoved %d documents in %dms\n",
                                Integer.valueOf(documentsRemoved), Long.valueOf(endTime - targetsTime)))
                                .toString())
                                .append(String.format(locale, "Total Duration: %dms",
                                Long.valueOf(endTime - startTime))).toString());
                        // Both this path and the skipped paths return a new Result built with no
                        // arguments.
                        return new LruGarbageCollector.Result();
                    }
                    // Reached when the database is smaller than the threshold; nothing is removed.
                    Logger.log(1, "LruGarbageCollector",
                            "Garbage collection skipped; Cache size " + cacheSize + " is lower than threshold " + threshold);
                }
                return new LruGarbageCollector.Result();
            }

            default: {
                LocalStore localStore = (LocalStore) first;
                MutationBatchResult batchResult = (MutationBatchResult) second;
                int counter = LocalStore.counter;
                MutationBatch batch = (MutationBatch) batchResult.batch;
                // The batch is acknowledged with its stream token before any document is updated
                // from the results.
                localStore.mutationQueue.acknowledgeBatch(batch, (com.google.protobuf.h_2) batchResult.streamToken);
                MutationBatch acknowledgedBatch = (MutationBatch) batchResult.batch;
                Iterator it = acknowledgedBatch.getKeys().iterator();
                while (it.hasNext()) {
                    DocumentKey key = (DocumentKey) it.next();
                    DocumentCache documentCache = localStore.documentCache;
                    MutableDocument document = documentCache.get(key);
                    SnapshotVersion ackVersion = (SnapshotVersion) ((SortedKeyMap) batchResult.docVersions).get(key);
                    // Every key written by the batch must have an acknowledged version; a missing
                    // one fails this assertion.
                    Assert.hardAssert(ackVersion != null, "docVersions should contain every doc in the write.");
                    // Results are applied only when the cached document is older than the
                    // acknowledged version. For example, cached 5 and ack 7 applies them, while
                    // cached 7 and ack 7 leaves the document as it is.
                    if (document.version.compareTo(ackVersion) < 0) {
                        int i = 0;
                        List list = acknowledgedBatch.mutations;
                        List list2 = (List) batchResult.mutationResults;
                        int size = list.size();
                        boolean sameLength = list2.size() == size;
                        Object[] objArr = new Object[2];
                        objArr[0] = Integer.valueOf(size);
                        objArr[1] = Integer.valueOf(list2.size());
                        // Mutations and results are paired by index, so the two lists must be the
                        // same length.
                        Assert.hardAssert(sameLength, "Mismatch between mutations length (%d) and results length (%d)", objArr);
                        while (i < size) {
                            Mutation mutation = (Mutation) list.get(i);
                            // Only mutations on this document's key are applied, in batch order,
                            // each with the result at the same index.
                            if (mutation.key.equals(document.key)) {
                                mutation.applyToRemoteDocument(document, (MutationResult) list2.get(i));
                            }
                            i++;
                        }
                        if (!Common.equalsKind(document.state, 1)) {
                            // The updated document is stored under the batch's commit version
                            // unless the state check above passes.
                            documentCache.add(document, (SnapshotVersion) batchResult.commitVersion);
                        }
                    }
                }
                // Once every document is handled, the batch leaves the queue, the queue's
                // consistency is checked and the batch's overlays are dropped; the dropped
                // overlays are rebuilt below.
                localStore.mutationQueue.removeBatch(acknowledgedBatch);
                localStore.mutationQueue.checkConsistency();
                localStore.overlays.removeForBatch(acknowledgedBatch.batchId);
                DocumentsView documentsView = localStore.documentsView;
                List list3 = (List) batchResult.mutationResults;
                HashSet hashSet = new HashSet();
                // documents touched by transforms need their overlays recalculated
                for (int i2 = 0; i2 < list3.size(); i2++) {
                    if (!((MutationResult) list3.get(i2)).transformResults.isEmpty()) {
                        // Index i2 pairs each result with the mutation at the same position in the
                        // batch to find the key.
                        hashSet.add(((Mutation) acknowledgedBatch.mutations.get(i2)).key);
                    }
                }
                // Only documents with transform results have their overlays recalculated, from
                // copies fetched out of the document cache.
                documentsView.recalculateOverlays(documentsView.cache.getAll(hashSet));
                // Returns the local view of every key the batch wrote, not just the keys whose
                // documents were updated.
                return localStore.documentsView.getDocuments(batch.getKeys());
            }
        }
    }

    @Override
    public Object then(Task task) {
        switch (this.kind) {
            case 6:
                CallProvider callProvider = (CallProvider) this.first;
                MethodDescriptor method = (MethodDescriptor) this.second;
                // The task must have produced a Channel; the new call is made with the provider's
                // call options and returned as an already-completed task.
                return Tasks.forResult(((Channel) task.getResult()).newCall(method, callProvider.callOptions));
            case 8:
                Context context = (Context) this.first;
                Intent intent = (Intent) this.second;
                Object lock = BroadcastProcessor.lock;
                // The intent is re-sent through bindAndSend only when the platform check passes
                // and the task produced 402; otherwise the original task is returned unchanged.
                return PlatformCheck.isSupported() && ((Integer) task.getResult()).intValue() == 402
                        ? BroadcastProcessor.bindAndSend(context, intent).continueWith(new TaskExecutor(3), new ChatCallbackHandler(12)) : task;
            default:
                RequestDeduplicator deduplicator = (RequestDeduplicator) this.first;
                String key = (String) this.second;
                // Locking on the deduplicator orders this removal with any other code that
                // synchronises on it. The key is dropped once the task has finished, and the same
                // task is passed on.
                synchronized (deduplicator) {
                    deduplicator.pendingRequests.remove(key);
                    return task;
                }
        }
    }
}
