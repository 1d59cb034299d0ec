package valderio.com.mall;

/**
 * A generated class to help resource rasolution without an R file.
 * Whenever you mark a layout for binding, its binging class is included into
 * this list with a unique integer ID. Baseclasses and layouts might not have int
 * values if they are not binded to any layout.
 */
public class BR{
  /**
   * Zero is the id data binding uses to mean every bound property changed.
   */
  public static final int _all = 0;

}
