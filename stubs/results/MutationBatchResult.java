// Stand-in for Firestore's MutationBatchResult (batch, commit version, results, stream token, per-key versions).
package results;

public final class MutationBatchResult {
    public final Object batch;
    public final Object commitVersion;
    public final Object mutationResults;
    public final Object streamToken;
    public final Object docVersions;

    public MutationBatchResult(Object batch, Object commitVersion, Object mutationResults, Object streamToken, Object docVersions) {
        this.batch = batch;
        this.commitVersion = commitVersion;
        this.mutationResults = mutationResults;
        this.streamToken = streamToken;
        this.docVersions = docVersions;
    }
}
