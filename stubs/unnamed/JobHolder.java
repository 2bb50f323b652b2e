// Stand-in for Compose foundation text-selection / scroll internals used by DispatchAction; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Holds the job a flag computation produced. */
public class JobHolder {
    public Object job;
    public Object owner;
}
