/*
 * Pairs a command string with a port; building one also prints the command to standard output.
 */
package qdsg.com.eventbus;

/***
 *通过socket发送的指令，端口固定为8889
 */
public class SocketInput {
    public String vision;
    public int port;

    public SocketInput(String vision, int port) {
        this.vision = vision;
        this.port = 8889;
        System.out.println(vision);
    }
}
