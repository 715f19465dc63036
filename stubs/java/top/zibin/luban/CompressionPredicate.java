/* Stand-in for Luban 1.1.x (top.zibin.luban.CompressionPredicate), which no registry serves. */
package top.zibin.luban;

public interface CompressionPredicate {
    /** False: the file at this path is returned as it is. */
    boolean apply(String path);
}
