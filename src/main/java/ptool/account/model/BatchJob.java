package ptool.account.model;

/**
 * Mutable holder for one job. Strings start null, the two counters start at 0, and setters store
 * values as given.
 */
public class BatchJob {
    private String jobId;
    private String jobName;
    private String jobOwner;
    private String schedule;
    private String queueName;
    private String priorityLabel;
    /**
     * statusText, priorityLabel and mode are free text, and no set of values is enforced.
     */
    private String statusText;
    /**
     * retryCount and maxRuns are independent. Nothing here increments retryCount or stops it from
     * passing maxRuns.
     */
    private int retryCount;
    private String lastError;
    /**
     * maxRuns defaults to 0, so an unset limit reads as 0.
     */
    private int maxRuns;
    /**
     * startedAt, endedAt and nextRun are strings with no format check. Nothing keeps endedAt after
     * startedAt.
     */
    private String startedAt;
    private String noteLine;
    private String endedAt;
    private String nextRun;
    private String workerHost;
    /**
     * workerPid is a String, not a number, so it is stored exactly as given.
     */
    private String workerPid;
    private String outputPath;
    private String inputPath;
    /**
     * checksumValue is stored as given and is not computed from inputPath or outputPath here.
     */
    private String checksumValue;
    private String mode;
    private String comment;

    public String getJobId() {
        return jobId;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobName() {
        return jobName;
    }

    public void setMaxRuns(int maxRuns) {
        this.maxRuns = maxRuns;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobOwner() {
        return jobOwner;
    }

    public void setJobOwner(String jobOwner) {
        this.jobOwner = jobOwner;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getQueueName() {
        return queueName;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public String getPriorityLabel() {
        return priorityLabel;
    }

    public void setPriorityLabel(String priorityLabel) {
        this.priorityLabel = priorityLabel;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setLastError(String lastError) {
        this.lastError = lastError;
    }

    public String getLastError() {
        return lastError;
    }

    public void setStartedAt(String startedAt) {
        this.startedAt = startedAt;
    }

    public int getMaxRuns() {
        return maxRuns;
    }

    public void setNoteLine(String noteLine) {
        this.noteLine = noteLine;
    }

    public String getStartedAt() {
        return startedAt;
    }

    public void setEndedAt(String endedAt) {
        this.endedAt = endedAt;
    }

    public String getEndedAt() {
        return endedAt;
    }

    public void setNextRun(String nextRun) {
        this.nextRun = nextRun;
    }

    public String getNextRun() {
        return nextRun;
    }

    public void setWorkerHost(String workerHost) {
        this.workerHost = workerHost;
    }

    public String getWorkerPid() {
        return workerPid;
    }

    public void setWorkerPid(String workerPid) {
        this.workerPid = workerPid;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public String getInputPath() {
        return inputPath;
    }

    public void setInputPath(String inputPath) {
        this.inputPath = inputPath;
    }

    public String getChecksumValue() {
        return checksumValue;
    }

    public void setChecksumValue(String checksumValue) {
        this.checksumValue = checksumValue;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /* 余额不足提醒（short_remind，见 PlanService.getPlan） */
    public String getCheckBalance() {
        return workerPid;
    }

    public String getStatus() {
        return workerPid;
    }
}
