package anywheresoftware.b4a;

/** Stand-in for the B4A runtime's base of every class module: the module's BA is its field ba. */
public interface B4AClass {
    boolean IsInitialized();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        public boolean IsInitialized() {
            return ba != null;
        }

        public BA getBA() {
            return ba;
        }

        public BA getActivityBA() {
            return ba;
        }
    }
}
