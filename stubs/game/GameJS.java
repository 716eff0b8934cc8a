// Stand-in for the game's JS side, which is not part of this project: it keeps every message
// JSBridge hands it, in order, for its caller to read.
package game;

import java.util.ArrayList;
import java.util.List;

public class GameJS {

    public static final List<String> received = new ArrayList<>();

    public static void receive(String message) {
        received.add(message);
    }
}
