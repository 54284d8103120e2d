// Stand-in for the game engine's handle on a script object: each call prints the function's
// name and, for call1, its argument.
package org.velritor.lime;

public class HaxeObject {

    public void call0(String function) {
        System.out.println(function);
    }

    public void call1(String function, String argument) {
        System.out.println(function + " " + argument);
    }
}
