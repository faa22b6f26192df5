/*
 * Groups ten public static int identifiers in an abstract class, read statically without an
 * instance; they are not final, so any code can reassign them.
 */
package resources;

public abstract class DimenIds {
    public static int res7f07009d = 2131165341;
    public static int res7f0700d5 = 2131165397;
    public static int res7f0700d7 = 2131165399;
    public static int res7f0700df = 2131165407;
    public static int res7f0700e0 = 2131165408;
    public static int res7f0700e1 = 2131165409;
    public static int res7f0700ea = 2131165418;
    public static int res7f0700eb = 2131165419;
    public static int res7f0700ed = 2131165421;
    public static int res7f070103 = 2131165443;
}
