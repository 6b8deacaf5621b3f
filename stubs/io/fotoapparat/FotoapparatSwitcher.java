// Stand-in for Fotoapparat 1.x's FotoapparatSwitcher: keeps one of several cameras current and
// started.
package io.fotoapparat;

public class FotoapparatSwitcher {
    private Fotoapparat current;
    private boolean started;

    private FotoapparatSwitcher(Fotoapparat current) {
        this.current = current;
    }

    public static FotoapparatSwitcher withDefault(Fotoapparat fotoapparat) {
        return new FotoapparatSwitcher(fotoapparat);
    }

    public void start() {
        current.start();
        started = true;
    }

    public void stop() {
        current.stop();
        started = false;
    }

    public void switchTo(Fotoapparat fotoapparat) {
        if (started) {
            current.stop();
            fotoapparat.start();
        }
        current = fotoapparat;
    }

    public Fotoapparat getCurrentFotoapparat() {
        return current;
    }
}
