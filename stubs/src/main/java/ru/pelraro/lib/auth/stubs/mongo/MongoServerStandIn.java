// Stand-in for outside code: a MongoDB server, replaced by the in-memory mongo-java-server.
package ru.pelraro.lib.auth.stubs.mongo;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/**
 * Starts an in-memory MongoDB server (wire protocol) for the auth service to use instead of a
 * real MongoDB. Arguments: [host [port]], default 127.0.0.1 27017. Data lives until the process
 * ends.
 */
public final class MongoServerStandIn {

    private MongoServerStandIn() {
    }

    public static void main(String[] args) throws InterruptedException {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 27017;
        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind(host, port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::shutdown));
        System.out.println("MongoDB stand-in listening on " + host + ":" + port);
        Thread.currentThread().join();
    }
}
