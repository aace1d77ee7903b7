// Stand-in for CrashlyticsReport's Thread (name, importance, frames).
package report;

public final class ThreadInfo {
    public final String name;
    public final int importance;
    public final ImmutableList frames;

    public ThreadInfo(String name, int importance, ImmutableList frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }
}
