/*
 * Stand-in for the management agent with its provider host, not the real ones: those are other
 * programs that cannot be had here. JDK only, run as a single source file (stubs/management-agent).
 *
 * It serves one class, vCM | Process | 1.0.0.0, whose instances are this machine's processes read
 * at the time of each request, with the methods kill(cmdline, signal) and kill_by_instance(signal)
 * in its schema. Each collect job is answered with a cdif file holding the schema and the
 * processes; each invoke job with a cdif file that lists the operation, its parameters and the
 * matching processes (no process is signalled). A request it cannot read, or an unknown class or
 * method, is answered with an error and an _infraError_ file that says why.
 *
 * Service mode (no --request): takes each message off queue "stage" of the mailbox named by
 * CAF_MAILBOX_DIR and answers on queue "inbox", with the files under
 * <outputDir>/providerHost/<clientId>/<requestId>/<smid>/ as local file attachments (outputDir
 * from the app config named by CAF_JAVA_APPCONFIG). The message files are those of the native
 * message-box stand-in (stubs/mailbox.h): "key=value" lines, an empty line, the body.
 *
 * Command mode (--request p1:p2: ...): for each request file, writes response.xml and the cdif
 * files beside it.
 */
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.StandardCopyOption;
import java.time.Instant;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.function.BiPredicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ManagementAgentStandIn {
    static final String NAMESPACE = "vCM", CLASS_NAME = "Process", CLASS_VERSION = "1.0.0.0";
    static final String CONTENT_ID = "com.vmware.commonagent.managementagent.";
    static final String SCHEMA = "<Schema><class namespace=\"vCM\" name=\"Process\" version=\"1.0.0.0\">"
            + "<method name=\"kill\"><parameter name=\"cmdline\" type=\"String\" isOptional=\"false\"/>"
            + "<parameter name=\"signal\" type=\"SInt32\" isOptional=\"false\"/></method>"
            + "<method name=\"kill_by_instance\"><parameter name=\"signal\" type=\"SInt32\" isOptional=\"false\"/></method>"
            + "</class></Schema>";
    /** The jobs of a batch and the names of their answer files. */
    static final String[][] JOBS = { { "collectSchema", "CollectSchema" }, { "collectInstances", "CollectInstances" },
            { "invokeClassOperation", "InvokeClassMethod" }, { "invokeInstanceOperation", "InvokeInstanceMethod" } };

    /** An answer: the response body and its local files by attachment name. */
    static class Answer {
        boolean ok;
        String body;
        Map<String, File> files = new LinkedHashMap<>();
    }

    public static void main(String[] args) throws Exception {
        int request = Math.max(Arrays.asList(args).indexOf("--request"), Arrays.asList(args).indexOf("-request"));
        if (request < 0) {
            serve();
            return;
        }
        for (String path : args[request + 1].split(":")) {
            if (path.isBlank()) {
                continue;
            }
            File requestFile = new File(path.trim()).getAbsoluteFile();
            Answer answer = answer(Files.readString(requestFile.toPath()), requestFile.getParentFile(), null);
            Files.writeString(new File(requestFile.getParentFile(), "response.xml").toPath(), answer.body);
            System.out.println((answer.ok ? "responseok - " : "responseerror - ") + requestFile);
        }
    }

    static void serve() throws Exception {
        File mailbox = new File(System.getenv("CAF_MAILBOX_DIR"));
        File stage = new File(mailbox, "stage");
        File outputDir = new File(appConfigValue("outputDir"));
        stage.mkdirs();
        System.out.println("Management agent stand-in: answering " + stage + " on " + new File(mailbox, "inbox"));
        while (true) {
            File[] messages = stage.listFiles((dir, name) -> !name.startsWith("."));
            Arrays.sort(messages);
            for (File message : messages) {
                try {
                    handle(message, mailbox, outputDir);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            Thread.sleep(100);
        }
    }

    /** Takes one request off the queue and puts its answer on "inbox". */
    static void handle(File message, File mailbox, File outputDir) throws IOException {
        String record;
        try {
            record = Files.readString(message.toPath());
            Files.delete(message.toPath());
        } catch (NoSuchFileException ex) {
            return; // taken by another reader
        }
        int split = record.indexOf("\n\n");
        Map<String, String> header = new LinkedHashMap<>();
        for (String line : record.substring(0, split).split("\n")) {
            header.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
        }
        String body = record.substring(split + 2);
        String now = String.format("%020d", nowNs());
        writeRecord(new File(mailbox, ".deliveries"), now + "-" + header.get("messageId") + ".dlv", "messageId="
                + header.get("messageId") + "\ncorrelationId=" + header.get("correlationId") + "\nsmid=" + header.get("smid") + "\n\n");

        String[] ids = { header.getOrDefault("contentId", "").split("\\|")[0], header.get("correlationId"), header.get("smid") };
        File dir = new File(new File(new File(new File(outputDir, "providerHost"), ids[0]), ids[1]), ids[2]).getAbsoluteFile();
        dir.mkdirs();
        File requestFile = new File(dir, "request.xml");
        Files.writeString(requestFile.toPath(), body);
        Answer answer = answer(body, dir, ids);
        answer.files.put("request.xml", requestFile);

        String messageId = UUID.randomUUID().toString();
        StringBuilder reply = new StringBuilder()
                .append("messageId=").append(messageId)
                .append("\ncorrelationId=").append(ids[1])
                .append("\nsmid=").append(ids[2])
                .append("\ncontentId=").append(ids[0]).append('|').append(CONTENT_ID).append(answer.ok ? "responseok" : "responseerror")
                .append("\nsendTo=").append(header.get("replyTo"))
                .append("\nsendToBinding=").append(header.get("replyToBinding"))
                .append("\nreplyTo=").append(header.get("sendTo"))
                .append("\nreplyToBinding=").append(header.get("sendToBinding"))
                .append("\npriority=").append(header.get("priority"))
                .append("\ntimeToLive=").append(header.get("timeToLive"))
                .append("\nsubmissionTime=").append(nowNs() / 1_000_000_000L).append('\n');
        for (Map.Entry<String, File> file : answer.files.entrySet()) {
            reply.append("attachment=0\t").append(file.getKey()).append('\t').append(file.getValue().getPath()).append('\n');
        }
        reply.append('\n').append(answer.body);
        writeRecord(new File(mailbox, "inbox"), String.format("%020d-%s.msg", nowNs(), messageId), reply.toString());
        System.out.println((answer.ok ? "responseok" : "responseerror") + " - request " + ids[1] + ", smid " + ids[2]);
    }

    /** Answers a single-PME request, writing its files into dir; ids stand in for an unreadable request's. */
    static Answer answer(String requestText, File dir, String[] ids) throws IOException {
        Answer answer = new Answer();
        if (ids == null) {
            ids = new String[] { "", "", "" };
        }
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(requestText))).getDocumentElement();
            if (!root.getNodeName().endsWith("singlePmeRequest")) {
                throw new IllegalArgumentException("Not a single-PME request: " + root.getNodeName());
            }
            ids = new String[] { root.getAttribute("clientId"), root.getAttribute("requestId"), root.getAttribute("smid") };
            StringBuilder manifests = new StringBuilder();
            for (String[] job : JOBS) {
                NodeList elements = root.getElementsByTagName(job[0]);
                for (int i = 0; i < elements.getLength(); i++) {
                    Element element = (Element) elements.item(i);
                    String jobId = element.getAttribute("jobId");
                    File cdif = new File(dir, job[1] + "_" + jobId + ".cdif");
                    Files.writeString(cdif.toPath(), cdif(job[0], element));
                    answer.files.put(jobId + "|" + cdif.getName(), cdif);
                    manifests.append("<manifest jobId=\"").append(esc(jobId)).append("\" classNamespace=\"").append(NAMESPACE)
                            .append("\" className=\"").append(CLASS_NAME).append("\" classVersion=\"").append(CLASS_VERSION)
                            .append("\"><attachmentCollection>").append(attachment(cdif.getName(), "cdif", cdif))
                            .append("</attachmentCollection></manifest>");
                }
            }
            if (manifests.length() == 0) {
                throw new IllegalArgumentException("The request holds no job");
            }
            answer.ok = true;
            answer.body = response(ids, "<manifestCollection>" + manifests + "</manifestCollection>");
        } catch (Exception ex) {
            File error = new File(dir, "infraError.txt");
            Files.writeString(error.toPath(), "Request not answered: " + ex.getMessage() + "\n");
            answer.files.clear();
            answer.files.put("_infraError_", error);
            answer.body = response(ids, "<manifestCollection/><attachmentCollection>"
                    + attachment("_infraError_", "error", error) + "</attachmentCollection>");
        }
        return answer;
    }

    /** The cdif file of one job; throws for a class or method that is not served. */
    static String cdif(String job, Element element) {
        if (job.equals("collectSchema")) {
            return "<cdif>" + SCHEMA + processes((pid, cmdline) -> true) + "</cdif>\n";
        }
        Element fqc = (Element) element.getElementsByTagName("fullyQualifiedClass").item(0);
        String fullClass = fqc == null ? "(none)"
                : fqc.getAttribute("classNamespace") + " | " + fqc.getAttribute("className") + " | " + fqc.getAttribute("classVersion");
        if (!fullClass.equals(NAMESPACE + " | " + CLASS_NAME + " | " + CLASS_VERSION)) {
            throw new IllegalArgumentException("Unknown class: " + fullClass);
        }
        if (job.equals("collectInstances")) {
            return "<cdif>" + SCHEMA + processes((pid, cmdline) -> true) + "</cdif>\n";
        }
        Element operation = (Element) element.getElementsByTagName("operation").item(0);
        String method = operation == null ? "(none)" : operation.getAttribute("name");
        if (!method.equals("kill") && !method.equals("kill_by_instance")) {
            throw new IllegalArgumentException("Unknown method of " + fullClass + ": " + method);
        }
        StringBuilder invoke = new StringBuilder("<Invoke jobId=\"").append(esc(element.getAttribute("jobId")))
                .append("\" operation=\"").append(esc(method)).append("\">");
        String cmdline = null;
        NodeList parameters = operation.getElementsByTagName("parameter");
        for (int i = 0; i < parameters.getLength(); i++) {
            Element parameter = (Element) parameters.item(i);
            invoke.append("<parameter name=\"").append(esc(parameter.getAttribute("name"))).append("\" type=\"")
                    .append(esc(parameter.getAttribute("type"))).append("\" value=\"").append(esc(parameter.getAttribute("value"))).append("\"/>");
            if (parameter.getAttribute("name").equals("cmdline")) {
                cmdline = parameter.getAttribute("value");
            }
        }
        invoke.append("</Invoke>");
        // A class operation matches the processes whose command line holds its cmdline parameter, an
        // instance operation those that match every part of one of its instance keys.
        String classCmdline = cmdline;
        NodeList keys = element.getElementsByTagName("instanceKey");
        BiPredicate<String, String> matches = job.equals("invokeClassOperation")
                ? (pid, line) -> classCmdline != null && line.contains(classCmdline)
                : (pid, line) -> {
                    for (int k = 0; k < keys.getLength(); k++) {
                        NodeList parts = ((Element) keys.item(k)).getElementsByTagName("instanceKeyPart");
                        boolean all = parts.getLength() > 0;
                        for (int p = 0; p < parts.getLength(); p++) {
                            Element part = (Element) parts.item(p);
                            String value = part.getAttribute("property").equals("pid") ? pid : line;
                            all &= part.getAttribute("value").equals(value);
                        }
                        if (all) {
                            return true;
                        }
                    }
                    return false;
                };
        return "<cdif>" + invoke + processes(matches) + "</cdif>\n";
    }

    /** This machine's processes that match, as Process instances keyed by pid. */
    static String processes(BiPredicate<String, String> matches) {
        StringBuilder xml = new StringBuilder("<DefinitionObjectCollection>");
        ProcessHandle.allProcesses().forEach(process -> {
            String pid = String.valueOf(process.pid());
            String cmdline = process.info().commandLine().orElse(process.info().command().orElse(""));
            if (matches.test(pid, cmdline)) {
                xml.append("<Process><pid Key=\"True\">").append(pid).append("</pid><cmdline>").append(esc(cmdline)).append("</cmdline></Process>");
            }
        });
        return xml.append("</DefinitionObjectCollection>").toString();
    }

    static String response(String[] ids, String content) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ns2:response xmlns:ns2=\"http://schemas.vmware.com/commonagent/1.0\""
                + " version=\"1.0\" clientId=\"" + esc(ids[0]) + "\" requestId=\"" + esc(ids[1]) + "\" smid=\"" + esc(ids[2]) + "\">"
                + content + "</ns2:response>\n";
    }

    static String attachment(String name, String type, File file) {
        return "<attachment name=\"" + esc(name) + "\" type=\"" + type + "\" uri=\"file:" + esc(file.getAbsolutePath())
                + "\" isReference=\"false\"/>";
    }

    static String esc(String text) {
        return text.replaceAll("[\\x00-\\x08\\x0b\\x0c\\x0e-\\x1f]", "").replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A setting of the app config, with ${NAME} taken from the environment. */
    static String appConfigValue(String name) throws IOException {
        Properties properties = new Properties();
        properties.load(new StringReader(Files.readString(new File(System.getenv("CAF_JAVA_APPCONFIG")).toPath())));
        Matcher matcher = Pattern.compile("\\$\\{([A-Za-z0-9_]+)\\}").matcher(properties.getProperty(name).trim());
        return matcher.replaceAll(match -> Matcher.quoteReplacement(System.getenv(match.group(1).toUpperCase())));
    }

    static long nowNs() {
        Instant now = Instant.now();
        return now.getEpochSecond() * 1_000_000_000L + now.getNano();
    }

    /** Writes a mailbox file whole: a temp file first, then renamed. */
    static void writeRecord(File dir, String name, String text) throws IOException {
        dir.mkdirs();
        File tmp = new File(dir, ".tmp-" + ProcessHandle.current().pid() + "-" + System.nanoTime());
        Files.writeString(tmp.toPath(), text);
        Files.move(tmp.toPath(), new File(dir, name).toPath(), StandardCopyOption.ATOMIC_MOVE);
    }
}
