// Stand-in for a Compose runtime internal (the composition a composer works for); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The composition a composer works for. */
public class HostParticipant implements Participant {
}
