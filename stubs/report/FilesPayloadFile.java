// Stand-in for CrashlyticsReport.FilesPayload.File (file name, contents).
package report;

public final class FilesPayloadFile {
    public final String filename;
    public final byte[] contents;

    /**
     * Accepts null values, which the real builder rejects.
     */
    public FilesPayloadFile(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }
}
