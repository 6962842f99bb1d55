// Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation.ISupportFragment): a fragment managed by
// Fragmentation (the type the transactions of SupportActivity and SupportFragment take).
package me.yokeyword.fragmentation;

public interface ISupportFragment {
}
