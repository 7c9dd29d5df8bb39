// Stand-in for a renamed UI-toolkit internal: a registrar whose set t collects entries.
package unnamed;

public class m9 {
    public final q60 t = new q60(7);
}
