// Stand-in for androidx.activity's edge-to-edge implementation for one SDK range; library code, not rebuilt.
package unnamed;

public class l60 extends j60 {
}
