/*
 * Declares an empty interface that has no members to implement.
 */
package IR.SELRATIA.LiveIRIB;

public interface DataLoader {
}
