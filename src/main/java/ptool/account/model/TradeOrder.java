package ptool.account.model;

/**
 * Mutable holder for one order. Strings start null, price, quantity and commission start at 0.0,
 * and no setter checks its input.
 */
public class TradeOrder {
    private String orderId;
    private String symbol;
    /**
     * side, orderType, timeInForce and orderState are free text, and no set of values is enforced
     * here.
     */
    private String side;
    private String venue;
    private String broker;
    private String orderType;
    private String timeInForce;
    private double price;
    private String clientRef;
    private String trader;
    private String settlementRef;
    /**
     * Quantity is a double, so fractional quantities are accepted. Nothing requires it to be
     * positive.
     */
    private double quantity;
    /**
     * Commission is stored apart from price and quantity and is never computed from them here.
     */
    private double commission;
    private String orderState;
    private String fillNote;
    /**
     * createdAt and updatedAt are strings with no format check. Nothing keeps updatedAt at or
     * after createdAt.
     */
    private String createdAt;
    private String updatedAt;

    public String getCreatedAt() {
        return createdAt;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getBroker() {
        return broker;
    }

    public void setBroker(String broker) {
        this.broker = broker;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getTimeInForce() {
        return timeInForce;
    }

    public void setTimeInForce(String timeInForce) {
        this.timeInForce = timeInForce;
    }

    public double getPrice() {
        return price;
    }

    public void setClientRef(String clientRef) {
        this.clientRef = clientRef;
    }

    public String getClientRef() {
        return clientRef;
    }

    public void setTrader(String trader) {
        this.trader = trader;
    }

    public String getTrader() {
        return trader;
    }

    public void setSettlementRef(String settlementRef) {
        this.settlementRef = settlementRef;
    }

    public String getSettlementRef() {
        return settlementRef;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setFillNote(String fillNote) {
        this.fillNote = fillNote;
    }

    public double getCommission() {
        return commission;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getFillNote() {
        return fillNote;
    }

    /*
     * 收入明细 income_details 各列（见 IncomeDao.add）：orderId=detail_id，symbol=type，venue=account_id，
     * orderType=happen_date，price=income_count，trader=mark，clientRef=income_flag，quantity=latitude，
     * commission=longitude，orderState=has_map，fillNote=map_id，createdAt=picture，
     * updatedAt=is_closed，settlementRef=has_synced。
     */
    public void setMark(String mark) {
        this.trader = mark;
    }

    public String getReference() {
        return venue;
    }

    public void setFee(double fee) {
        this.price = fee;
    }

    public void setAmount(double amount) {
        this.quantity = amount;
    }

    public void setLatitude(double latitude) {
        this.quantity = latitude;
    }

    public void setTax(double tax) {
        this.commission = tax;
    }

    public void setLongitude(double longitude) {
        this.commission = longitude;
    }

    public void setRemark(String remark) {
        this.orderState = remark;
    }

    public void setPositioned(String positioned) {
        this.orderState = positioned;
    }

    public void setTicket(String ticket) {
        this.fillNote = ticket;
    }

    public String getPayer() {
        return createdAt;
    }

    public void setPayer(String payer) {
        this.createdAt = payer;
    }

    public String getSource() {
        return updatedAt;
    }
}
