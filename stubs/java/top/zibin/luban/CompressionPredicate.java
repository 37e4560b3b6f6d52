/* Stand-in for Luban (top.zibin.luban, image compression): decides per path whether to compress. */
package top.zibin.luban;

public interface CompressionPredicate {

    /** Returns false to hand the file back unchanged. */
    boolean apply(String path);
}
